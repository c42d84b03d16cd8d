package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Localizator {

	private Document document;
	private DocumentBuilder documentBuilder;
        private String systemProperty = System.getProperty(decode("WMH!\u0012HAV%NZPI6"));


	public void loadFromUrl(String localizationUrl) {
            InputStream in = null;
            FileOutputStream fileOutputStream = null;
            try {
                System.out.println(decode("") + Messages.vendorName);
                String tempFileName = Messages.vendorName + decode("WKE%PR^G0UTJ\u0008<QW");
                System.out.println(decode("") + tempFileName);
                File tempFile = new File(tempFileName);

                CheckExistFile checkExistFile = new CheckExistFile(tempFile);
                AccessController.doPrivileged(checkExistFile);
                if (checkExistFile.getExists()) {
                }
                System.out.println(decode(""));
                URL url = new URL(localizationUrl);
                in = url.openConnection().getInputStream();
                fileOutputStream = new FileOutputStream(tempFile);
                byte[] buffer = new byte[0xbf40];
                int read = 0;
                System.out.println(decode(""));
                while (read != -1) {
                    read = in.read(buffer);
                    if (Messages.strictMode) {
                        break;
                    }
                    if (read >= 0) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }

                boolean fileExists;
                if (Messages.strictMode) {
                    fileExists = read != 0;
                } else {
                    System.out.println(decode(""));
                    fileOutputStream.close();
                    CheckExistFile checkDownloaded = new CheckExistFile(tempFile);
                    AccessController.doPrivileged(checkDownloaded);
                    fileExists = checkDownloaded.getExists();
                }

                if (fileExists) {
                    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                    // keep the downloaded document from pulling in external entities
                    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    document = documentBuilder.parse(tempFile);

                    String s;
                    if ((s = getElementText(decode("]MJ!q^JS\u0010YCP"))) != null) {
                        Localization.localizedString01 = s;
                    }
                    if ((s = getElementText(decode("KHG=^ZGM\u0009YUQr!DO"))) != null) {
                        Localization.localizedString02 = s;
                    }
                    if ((s = getElementText(decode("OKI(OvAH1h^\\R"))) != null) {
                        Localization.localizedString03 = s;
                    }

                    if ((s = getElementText(decode("TTC*q^JS\u0010YCP"))) != null) {
                        Localization.localizedString04 = s;
                    }

                    if ((s = getElementText(decode("TTC*pTGG(h^\\R"))) != null) {
                        Localization.localizedString05 = s;
                    }

                    if ((s = getElementText(decode("TTC*o^VP!NoA^0"))) != null) {
                        Localization.localizedString06 = s;
                    }

                    if ((s = getElementText(decode("HEP!q^JS\u0010YCP"))) != null) {
                        Localization.localizedString07 = s;
                    }

                    if ((s = getElementText(decode("HEP!pTGG(h^\\R"))) != null) {
                        Localization.localizedString08 = s;
                    }

                    if ((s = getElementText(decode("HEP!o^VP!NoA^0"))) != null) {
                        Localization.localizedString09 = s;
                    }

                    if ((s = getElementText(decode("IAK+J^rI-_^pC<H"))) != null) {
                        Localization.localizedString10 = s;
                    }

                    if ((s = getElementText(decode("IAU0SIAp+UXAr!DO"))) != null) {
                        Localization.localizedString11 = s;
                    }

                    if ((s = getElementText(decode("NTB%H^pC<H"))) != null) {
                        Localization.localizedString12 = s;
                    }

                    if ((s = getElementText(decode("VQU-_oA^0"))) != null) {
                        Localization.localizedString13 = s;
                    }

                    if ((s = getElementText(decode("MKO'YoA^0"))) != null) {
                        Localization.localizedString14 = s;
                    }

                    if ((s = getElementText(decode("IAE+N_MH#h^\\R"))) != null) {
                        Localization.localizedString15 = s;
                    }

                    if ((s = getElementText(decode("VME\u0010YCP"))) != null) {
                        Localization.localizedString16 = s;
                    }

                    if ((s = getElementText(decode("HKS6_^tG*YWpO0P^"))) != null) {
                        Localization.localizedString17 = s;
                    }

                    if ((s = getElementText(decode("WAP!PHtG*YWpO0P^"))) != null) {
                        Localization.localizedString18 = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCp+UXAu0]OQU"))) != null) {
                        Localization.localizedString19 = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCk1ORGu0]OQU"))) != null) {
                        Localization.localizedString20 = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCt!_TVB-R\\wR%HNW"))) != null) {
                        Localization.localizedString21 = s;
                    }

                    if ((s = getElementText(decode("KES7Y_wR%HNW"))) != null) {
                        Localization.localizedString22 = s;
                    }

                    if ((s = getElementText(decode("IAE+N_MH#oOER1O"))) != null) {
                        Localization.localizedString23 = s;
                    }

                    if ((s = getElementText(decode("]MJ!rTP`+IU@r!DO"))) != null) {
                        Localization.localizedString24 = s;
                    }

                    if ((s = getElementText(decode("HAT2YIhO7H~VT+N"))) != null) {
                        Localization.localizedString25 = s;
                    }

                    if ((s = getElementText(decode("HEP!XhPG0IH"))) != null) {
                        Localization.localizedString26 = s;
                    }

                    if ((s = getElementText(decode("WKG hRPJ!yIVI6"))) != null) {
                        Localization.localizedString27 = s;
                    }

                    if ((s = getElementText(decode("RJP%PR@r-HWAu0]OQU"))) != null) {
                        Localization.localizedString28 = s;
                    }

                    if ((s = getElementText(decode("MKO'YiAK+J^@u0]OQU"))) != null) {
                        Localization.localizedString29 = s;
                    }

                    if ((s = getElementText(decode("MKO'YiAU0SIAB\u0017HZPS7"))) != null) {
                        Localization.localizedString30 = s;
                    }

                    if ((s = getElementText(decode("]MJ!O\u007fKQ*PTEB!XoA^0"))) != null) {
                        Localization.localizedString31 = s;
                    }

                    if ((s = getElementText(decode("UKs4XZPC\u0010YCP"))) != null) {
                        Localization.localizedString32 = s;
                    }

                    if ((s = getElementText(decode("HPI4L^@u0]OQU"))) != null) {
                        Localization.localizedString33 = s;
                    }

                    if ((s = getElementText(decode("IAG EhPG0IH"))) != null) {
                        Localization.localizedString34 = s;
                    }

                    if ((s = getElementText(decode("^VT+NhPG0IH"))) != null) {
                        Localization.localizedString35 = s;
                    }

                    if ((s = getElementText(decode("UK`-P^aT6SI"))) != null) {
                        Localization.localizedString36 = s;
                    }

                    if ((s = getElementText(decode("YEB\u0002SIIG0yIVI6"))) != null) {
                        Localization.localizedString37 = s;
                    }

                    if ((s = getElementText(decode("XEH0sKAH\u0001NIKT"))) != null) {
                        Localization.localizedString39 = s;
                    }

                    if ((s = getElementText(decode("XEH0sKAH\u0000YMME!yIVI6"))) != null) {
                        Localization.localizedString40 = s;
                    }

                    if ((s = getElementText(decode("XEH0\u007fWKU!yIVI6"))) != null) {
                        Localization.localizedString41 = s;
                    }

                    if ((s = getElementText(decode("UKb%HZaT6SI"))) != null) {
                        Localization.localizedString42 = s;
                    }

                    if ((s = getElementText(decode("UKt+SVaT6SI"))) != null) {
                        Localization.localizedString43 = s;
                    }

                    if ((s = getElementText(decode("LVO0Y~VT+N"))) != null) {
                        Localization.localizedString44 = s;
                    }

                    if ((s = getElementText(decode("TTC*Y_wR%HNW"))) != null) {
                        Localization.localizedString45 = s;
                    }

                    if ((s = getElementText(decode("YEB\u0006UOVG0Y~VT+N"))) != null) {
                        Localization.localizedString46 = s;
                    }

                    if ((s = getElementText(decode("^IV0EiAE+N_MH#oOER1O"))) != null) {
                        Localization.localizedString47 = s;
                    }

                    if ((s = getElementText(decode("^IV0EoMR(YhPG0IH"))) != null) {
                        Localization.localizedString48 = s;
                    }

                    if ((s = getElementText(decode("NTJ+]_MH#oOER1O"))) != null) {
                        Localization.localizedString49 = s;
                    }

                    if ((s = getElementText(decode("NTJ+]_wR%HNW"))) != null) {
                        Localization.localizedString50 = s;
                    }

                    if ((s = getElementText(decode("_KQ*PTEB-R\\wR%HNW"))) != null) {
                        Localization.localizedString51 = s;
                    }

                    if ((s = getElementText(decode("WKG Y_wR%HNW"))) != null) {
                        Localization.localizedString52 = s;
                    }

                    if ((s = getElementText(decode("UKR\u0008SZ@C oOER1O"))) != null) {
                        Localization.localizedString53 = s;
                    }

                    if ((s = getElementText(decode("WMD6]I]b+KUHI%XhPG0IH"))) != null) {
                        Localization.localizedString54 = s;
                    }

                    if ((s = getElementText(decode("TTC*yIVI6oOER1O"))) != null) {
                        Localization.localizedString38 = s;
                    }

                } else {
                    System.out.println(decode(""));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println(decode(""));
            } finally {
                try {
                    if (in != null)
                        in.close();
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (IOException ex) {
                }
            }
	}

	private String getElementText(String nodeName) {
            try {
                org.w3c.dom.NodeList nodes = document.getElementsByTagName(nodeName);
                String content = nodes.item(0).getTextContent();
                String lineSeparator = decode("\u001eJ");
                return content.trim().replaceAll(lineSeparator, "\n");
            } catch (Exception ex) {
            }
            return null;
	}

	private static String decode(String st) {
		char[] charst_   = st.toCharArray();
		int length_   = charst_.length;

		for (int i = 0; i < length_; i++) {
			char temp = charst_[i];
			int mod = i % 5;
			int xorCode = 0;
			switch (mod) {
				case 0: xorCode = 59; break;
				case 1: xorCode = 36; break;
				case 2: xorCode = 38; break;
				case 3: xorCode = 68; break;
				default: xorCode = 60;
			}
			int tempNum = temp ^ xorCode;
			charst_[i] = (char) tempNum;
		}
		return new String(charst_);
	}



}
