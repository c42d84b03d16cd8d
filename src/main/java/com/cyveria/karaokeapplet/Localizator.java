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
                System.out.println(decode("") + Messages.localFolder);
                String tempFileName = Messages.localFolder + decode("WKE%PR^G0UTJ\u0008<QW");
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
                        Localization.fileMenuText = s;
                    }
                    if ((s = getElementText(decode("KHG=^ZGM\u0009YUQr!DO"))) != null) {
                        Localization.playbackMenuText = s;
                    }
                    if ((s = getElementText(decode("OKI(OvAH1h^\\R"))) != null) {
                        Localization.toolsMenuText = s;
                    }

                    if ((s = getElementText(decode("TTC*q^JS\u0010YCP"))) != null) {
                        Localization.openMenuText = s;
                    }

                    if ((s = getElementText(decode("TTC*pTGG(h^\\R"))) != null) {
                        Localization.openLocalText = s;
                    }

                    if ((s = getElementText(decode("TTC*o^VP!NoA^0"))) != null) {
                        Localization.openServerText = s;
                    }

                    if ((s = getElementText(decode("HEP!q^JS\u0010YCP"))) != null) {
                        Localization.saveMenuText = s;
                    }

                    if ((s = getElementText(decode("HEP!pTGG(h^\\R"))) != null) {
                        Localization.saveLocalText = s;
                    }

                    if ((s = getElementText(decode("HEP!o^VP!NoA^0"))) != null) {
                        Localization.saveServerText = s;
                    }

                    if ((s = getElementText(decode("IAK+J^rI-_^pC<H"))) != null) {
                        Localization.removeVoiceText = s;
                    }

                    if ((s = getElementText(decode("IAU0SIAp+UXAr!DO"))) != null) {
                        Localization.restoreVoiceText = s;
                    }

                    if ((s = getElementText(decode("NTB%H^pC<H"))) != null) {
                        Localization.updateText = s;
                    }

                    if ((s = getElementText(decode("VQU-_oA^0"))) != null) {
                        Localization.musicText = s;
                    }

                    if ((s = getElementText(decode("MKO'YoA^0"))) != null) {
                        Localization.voiceText = s;
                    }

                    if ((s = getElementText(decode("IAE+N_MH#h^\\R"))) != null) {
                        Localization.recordingText = s;
                    }

                    if ((s = getElementText(decode("VME\u0010YCP"))) != null) {
                        Localization.micText = s;
                    }

                    if ((s = getElementText(decode("HKS6_^tG*YWpO0P^"))) != null) {
                        Localization.sourcePanelTitle = s;
                    }

                    if ((s = getElementText(decode("WAP!PHtG*YWpO0P^"))) != null) {
                        Localization.levelsPanelTitle = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCp+UXAu0]OQU"))) != null) {
                        Localization.playingVoiceStatus = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCk1ORGu0]OQU"))) != null) {
                        Localization.playingMusicStatus = s;
                    }

                    if ((s = getElementText(decode("KHG=UUCt!_TVB-R\\wR%HNW"))) != null) {
                        Localization.playingRecordingStatus = s;
                    }

                    if ((s = getElementText(decode("KES7Y_wR%HNW"))) != null) {
                        Localization.pausedStatus = s;
                    }

                    if ((s = getElementText(decode("IAE+N_MH#oOER1O"))) != null) {
                        Localization.recordingStatus = s;
                    }

                    if ((s = getElementText(decode("]MJ!rTP`+IU@r!DO"))) != null) {
                        Localization.fileNotFoundText = s;
                    }

                    if ((s = getElementText(decode("HAT2YIhO7H~VT+N"))) != null) {
                        Localization.serverListError = s;
                    }

                    if ((s = getElementText(decode("HEP!XhPG0IH"))) != null) {
                        Localization.savedStatus = s;
                    }

                    if ((s = getElementText(decode("WKG hRPJ!yIVI6"))) != null) {
                        Localization.loadTitleError = s;
                    }

                    if ((s = getElementText(decode("RJP%PR@r-HWAu0]OQU"))) != null) {
                        Localization.invalidTitleStatus = s;
                    }

                    if ((s = getElementText(decode("MKO'YiAK+J^@u0]OQU"))) != null) {
                        Localization.voiceRemovedStatus = s;
                    }

                    if ((s = getElementText(decode("MKO'YiAU0SIAB\u0017HZPS7"))) != null) {
                        Localization.voiceRestoredStatus = s;
                    }

                    if ((s = getElementText(decode("]MJ!O\u007fKQ*PTEB!XoA^0"))) != null) {
                        Localization.filesDownloadedText = s;
                    }

                    if ((s = getElementText(decode("UKs4XZPC\u0010YCP"))) != null) {
                        Localization.noUpdateText = s;
                    }

                    if ((s = getElementText(decode("HPI4L^@u0]OQU"))) != null) {
                        Localization.stoppedStatus = s;
                    }

                    if ((s = getElementText(decode("IAG EhPG0IH"))) != null) {
                        Localization.readyStatus = s;
                    }

                    if ((s = getElementText(decode("^VT+NhPG0IH"))) != null) {
                        Localization.errorStatus = s;
                    }

                    if ((s = getElementText(decode("UK`-P^aT6SI"))) != null) {
                        Localization.noFileError = s;
                    }

                    if ((s = getElementText(decode("YEB\u0002SIIG0yIVI6"))) != null) {
                        Localization.badFormatError = s;
                    }

                    if ((s = getElementText(decode("XEH0sKAH\u0001NIKT"))) != null) {
                        Localization.cantOpenError = s;
                    }

                    if ((s = getElementText(decode("XEH0sKAH\u0000YMME!yIVI6"))) != null) {
                        Localization.cantOpenDeviceError = s;
                    }

                    if ((s = getElementText(decode("XEH0\u007fWKU!yIVI6"))) != null) {
                        Localization.cantCloseError = s;
                    }

                    if ((s = getElementText(decode("UKb%HZaT6SI"))) != null) {
                        Localization.noDataError = s;
                    }

                    if ((s = getElementText(decode("UKt+SVaT6SI"))) != null) {
                        Localization.noRoomError = s;
                    }

                    if ((s = getElementText(decode("LVO0Y~VT+N"))) != null) {
                        Localization.writeError = s;
                    }

                    if ((s = getElementText(decode("TTC*Y_wR%HNW"))) != null) {
                        Localization.openedStatus = s;
                    }

                    if ((s = getElementText(decode("YEB\u0006UOVG0Y~VT+N"))) != null) {
                        Localization.badBitrateError = s;
                    }

                    if ((s = getElementText(decode("^IV0EiAE+N_MH#oOER1O"))) != null) {
                        Localization.emptyRecordingStatus = s;
                    }

                    if ((s = getElementText(decode("^IV0EoMR(YhPG0IH"))) != null) {
                        Localization.emptyTitleStatus = s;
                    }

                    if ((s = getElementText(decode("NTJ+]_MH#oOER1O"))) != null) {
                        Localization.uploadingStatus = s;
                    }

                    if ((s = getElementText(decode("NTJ+]_wR%HNW"))) != null) {
                        Localization.uploadStatus = s;
                    }

                    if ((s = getElementText(decode("_KQ*PTEB-R\\wR%HNW"))) != null) {
                        Localization.downloadingStatus = s;
                    }

                    if ((s = getElementText(decode("WKG Y_wR%HNW"))) != null) {
                        Localization.loadedStatus = s;
                    }

                    if ((s = getElementText(decode("UKR\u0008SZ@C oOER1O"))) != null) {
                        Localization.notLoadedStatus = s;
                    }

                    if ((s = getElementText(decode("WMD6]I]b+KUHI%XhPG0IH"))) != null) {
                        Localization.libraryDownloadStatus = s;
                    }

                    if ((s = getElementText(decode("TTC*yIVI6oOER1O"))) != null) {
                        Localization.openErrorStatus = s;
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
