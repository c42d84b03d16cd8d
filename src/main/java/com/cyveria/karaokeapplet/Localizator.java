package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Localizator {

	private Document document;
	private DocumentBuilder documentBuilder;
        private String systemProperty = System.getProperty(decode(""));


	public void loadFromUrl(String localizationUrl) {
            try {
                System.out.println(decode("") + Messages.vendorName);
                String tempFileName = Messages.vendorName + decode("");
                System.out.println(decode("") + tempFileName);
                File tempFile = new File(tempFileName);

                CheckExistFile checkExistFile = new CheckExistFile(tempFile);
                AccessController.doPrivileged(checkExistFile);
                if (checkExistFile.getExists()) {
                }
                System.out.println(decode(""));
                URL url = new URL(localizationUrl);
                InputStream in = url.openConnection().getInputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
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
                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString01 = s;
                    }
                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString02 = s;
                    }
                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString03 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString04 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString05 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString06 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString07 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString08 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString09 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString10 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString11 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString12 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString13 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString14 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString15 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString16 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString17 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString18 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString19 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString20 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString21 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString22 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString23 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString24 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString25 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString26 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString27 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString28 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString29 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString30 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString31 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString32 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString33 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString34 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString35 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString36 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString37 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString39 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString40 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString41 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString42 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString43 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString44 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString45 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString46 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString47 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString48 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString49 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString50 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString51 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString52 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString53 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString54 = s;
                    }

                    if ((s = getElementText(decode(""))) != null) {
                        Localization.localizedString38 = s;
                    }

                } else {
                    System.out.println(decode(""));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println(decode(""));
            }
	}

	private String getElementText(String nodeName) {
            try {
                org.w3c.dom.NodeList nodes = document.getElementsByTagName(nodeName);
                String content = nodes.item(0).getTextContent();
                String lineSeparator = decode("");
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
