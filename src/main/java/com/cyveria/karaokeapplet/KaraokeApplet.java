package com.cyveria.karaokeapplet;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Основной класс апплета.
 *
 */
public class KaraokeApplet extends JApplet implements ActionListener,
        ChangeListener {
public native int NewNativeCodec();

	public void showMessage(byte[] message) {
		try {
			JOptionPane.showMessageDialog(this, new String(message, decode("eg9iC")), emptyString,
					JOptionPane.PLAIN_MESSAGE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public int createCodec()
	{
		int codec = NewNativeCodec();
		System.out.println(decode("") + codec);
		return codec;
	}
	
static final String emptyString = "";
// массивы расширений медиафайлов
public static final String audioExtensions[] = { decode("]CL"),
		decode("GR\u0009"), decode("_T\u0018"), decode("G^\u001e"), decode("QR\u001c"), decode("]\u0007\u001e"),
		decode("V_\u001e'")},
videoExtensions[] = { decode(""), decode(""),
                decode(""), decode(""), decode("") };


private javax.swing.JPanel rootPanel;

private javax.swing.JPanel centerPanel;

private javax.swing.JPanel infoPanel;
private javax.swing.JPanel transportPanel;
private javax.swing.JPanel levelPanel;

javax.swing.JProgressBar positionBar;


private javax.swing.JRadioButton recordingRadio;
private javax.swing.JRadioButton voiceRadio;
javax.swing.JRadioButton musicRadio;


private javax.swing.JSlider musicSlider;

javax.swing.JProgressBar micLevelBar;

private javax.swing.JSlider voiceSlider;

private javax.swing.JSlider micVolumeSlider;

javax.swing.JLabel elapsedLabel;

javax.swing.JLabel durationLabel;

javax.swing.JButton recordButton;

javax.swing.JButton playButton;

javax.swing.JButton pauseButton;

javax.swing.JButton stopButton;

private javax.swing.JLabel trackLabel;
private javax.swing.JLabel musicValueLabel;
private javax.swing.JLabel voiceValueLabel;

private javax.swing.JPanel voicePanel;
private javax.swing.JPanel effectsPanel;

private javax.swing.JLabel musicTitleLabel;
private javax.swing.JLabel voiceTitleLabel;
private javax.swing.JLabel micTitleLabel;
private javax.swing.JLabel statusLabel;

private javax.swing.JPanel sliderPanel;

ProgressDialog progressDialog;

private javax.swing.JMenuBar menuBar;

javax.swing.JMenu fileMenu, playbackMenu, toolsMenu, helpMenu;

private javax.swing.JMenu openMenu;

private javax.swing.JMenuItem serverOpenItem;

private javax.swing.JMenuItem localOpenItem;


private javax.swing.JMenu saveMenu;
private javax.swing.JMenuItem uploadItem;

private javax.swing.JMenuItem saveItem;


private javax.swing.JMenuItem removeItem;

private javax.swing.JMenuItem restoreItem;

private javax.swing.JMenuItem downloadItem, updateItem;

private javax.swing.JMenuItem helpItem, aboutItem;

// нативная часть
NativeMusic nativeMusic;

// константы состояний апплета
final static int STATE_PLAYING = 0, STATE_PAUSED = 1, STATE_STOPPED = 2, STATE_RECORDING = 3;

int state;

private boolean hasRecording;

private double voiceLevel;

private double musicLevel;

// продолжительность записи в секундах
double recordedSeconds;

// продолжительность трека в секундах
double trackSeconds;

// текст статуса до паузы
private String pendingTrack;

private boolean removable;

// поток обработки таймкода воспроизведения и записи
private KaraokeApplet$TimeSliderController timeController;

// поток обработки уровня микрофона
private KaraokeApplet$MicLevelController micController;

private KaraokeApplet$ErrorThread errorThread;

// общее время аудиотрека в милисекундах
int trackMillis;

// путь к сохранённому файлу для выгрузки
String savedPath;

// флаг наличия открытого трека
private boolean hasTrack;

public static boolean debugFlag = false;

public static boolean toggle = false;


/**
 * Конструктор
 *
 */
public KaraokeApplet() {
    initComponents();
    progressDialog = null;
    state = STATE_STOPPED;
    hasRecording = false;
    removable = false;
    savedPath = decode("");

}


/**
 * Конфигурация элементов интерфейса. Некоторые перекомпоновываются, некоторые
 * добавляют действия к обработчикам событий
 *
 */
private void setupControls() {

    setContentPane(rootPanel);
// в этом режиме кнопки воспроизведения и записи не отображаются
    if (Messages.pendingLoad) {
        transportPanel.remove(playButton);
        transportPanel.remove(recordButton);
        transportPanel.remove(pauseButton);
        transportPanel.remove(stopButton);
    }
// начальные установки ползунков и радиокнопок
    musicSlider.setValue(200);
    voiceSlider.setValue(200);
    musicRadio.setSelected(true);
// меню
    menuBar = new javax.swing.JMenuBar();
    fileMenu = new javax.swing.JMenu(Localization.fileMenuText);

    playbackMenu = new javax.swing.JMenu(Localization.playbackMenuText);
    toolsMenu = new JMenu(Localization.toolsMenuText);

    menuBar.add(fileMenu);

    menuBar.add(playbackMenu);
    menuBar.add(toolsMenu);
    openMenu = new javax.swing.JMenu(Localization.openMenuText);
    localOpenItem = new javax.swing.JMenuItem(Localization.openLocalText);

    serverOpenItem = new javax.swing.JMenuItem(Localization.openServerText);


    openMenu.add(localOpenItem);
    openMenu.add(serverOpenItem);
    fileMenu.add(openMenu);
    saveMenu = new javax.swing.JMenu(Localization.saveMenuText);
    saveItem = new javax.swing.JMenuItem(Localization.saveLocalText);
    uploadItem = new javax.swing.JMenuItem(Localization.saveServerText);
    saveMenu.add(saveItem);
    saveMenu.add(uploadItem);
    fileMenu.add(saveMenu);


    removeItem = new javax.swing.JMenuItem(Localization.removeVoiceText);
    restoreItem = new javax.swing.JMenuItem(Localization.restoreVoiceText);
    playbackMenu.add(removeItem);

    playbackMenu.add(restoreItem);
    downloadItem = new JMenuItem(Localization.toolsMenuText);
    updateItem = new JMenuItem(Localization.updateText);
    toolsMenu.add(downloadItem);
    if (Messages.cacheEnabled)
        toolsMenu.add(updateItem);
    helpMenu = new JMenu("?");
    menuBar.add(helpMenu);
    helpItem = new JMenuItem("Help");
    aboutItem = new JMenuItem("About");
    helpMenu.add(helpItem);
    helpMenu.add(aboutItem);

// добавляем обработчики кнопок и меню
    stopButton.addActionListener(this);
    pauseButton.addActionListener(this);
    recordButton.addActionListener(this);
    playButton.addActionListener(this);
    localOpenItem.addActionListener(this);
    serverOpenItem.addActionListener(this);
    saveItem.addActionListener(this);
    uploadItem.addActionListener(this);
    removeItem.addActionListener(this);
    restoreItem.addActionListener(this);
    downloadItem.addActionListener(this);
    updateItem.addActionListener(this);
    helpItem.addActionListener(this);
    aboutItem.addActionListener(this);
// изменение радиокнопок
    KaraokeApplet$RadioChangeListener listener = new KaraokeApplet$RadioChangeListener(this);
    musicRadio.addActionListener(listener);
    musicRadio.setText(Localization.musicText);
    voiceRadio.addActionListener(listener);
    voiceRadio.setText(Localization.voiceText);
    recordingRadio.addActionListener(listener);
    recordingRadio.setText(Localization.recordingText);
    setJMenuBar(menuBar);

    positionBar.setEnabled(false);




    voiceSlider.addChangeListener(this);
    musicSlider.addChangeListener(this);
    micVolumeSlider.addChangeListener(this);


    playButton.setEnabled(false);
    recordButton.setEnabled(false);
    pauseButton.setEnabled(false);
    stopButton.setEnabled(false);
    voiceSlider.setEnabled(false);
    musicSlider.setEnabled(false);
    micVolumeSlider.setEnabled(false);
    recordingRadio.setEnabled(false);
    musicRadio.setEnabled(false);
    voiceRadio.setEnabled(false);

    saveMenu.setEnabled(false);
    restoreItem.setEnabled(false);
    removeItem.setEnabled(false);
    Insets sliderInsets = micVolumeSlider.getInsets();
    System.out.println(sliderInsets.left);
    System.out.println(sliderInsets.right);
    System.out.println(sliderInsets.top);
    System.out.println(sliderInsets.bottom);
    sliderInsets = new Insets(0, sliderInsets.left, 0, sliderInsets.right);
// ускоренный доступ к пунктам меню
    localOpenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
            ActionEvent.CTRL_MASK));

    removeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
            ActionEvent.CTRL_MASK));
    timeController = new KaraokeApplet$TimeSliderController(this);
    micController = new KaraokeApplet$MicLevelController(this);
    micController.start();

    musicTitleLabel.setText(Localization.musicText );
    voiceTitleLabel.setText(  Localization.voiceText );
    micTitleLabel.setText(  Localization.micText );
    voicePanel.setBorder( BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), Localization.sourcePanelTitle )  );
    effectsPanel.setBorder( BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), Localization.levelsPanelTitle )  );

    fileMenu.setEnabled(false);
}

/**
 * Initialize the applet
 */
public void init() {
    System.out.println(decode(""));
// создаем нативный класс
    nativeMusic = new NativeMusic();
    String systemProperty = System.getProperty(decode("_@Q*\u001a]V"));

    if (systemProperty.contains(decode("|Z\u00111\u0003"))) {
        Messages.verbose = true;
        Messages.libraryFileName = decode("\\Z\u001d2\u0018U]\u0018-\u0015U\u001d\u000c+");
        if (Messages.strictMode) {
            Messages.verbose = false;
            Messages.libraryFileName = decode("");
        }
    } else {
        Messages.verbose = false;
        Messages.libraryFileName = decode("");
    }


    new VCPreLoader(this);
// Производим загрузку локализации, если она имеется
    if (getParameter(decode("\\\\\u001c%\u0017YI\u001e0\u0012_]")) != null) {
        Localizator localizator = new Localizator();
        localizator.loadFromUrl(getParameter(decode("\\\\\u001c%\u0017YI\u001e0\u0012_]")));
    }
    setupControls();
    Messages.libraryUrl = getCodeBase().toString() + Messages.libraryFileName;
    System.out.println(Messages.libraryUrl);
    new DllLoader(nativeMusic, this);
}

/**
 * Start the applet
 */
public void start() {

}

/**
 * Stop the applet
 */
public void stop() {
}

/**
 * Освобождает ресурсы апплета
 */
public void destroy() {
    if (state != STATE_STOPPED) {
        nativeMusic.stop();
        timeController.halt();
    }

    if (errorThread != null)
        errorThread.halt();
    micController.halt();
    if (progressDialog != null)
        progressDialog.cancel();
    System.out.println(decode("") + nativeMusic.deleteCodec());
}


/**
 * Ответ на события
 *
 * @param e Описание параметра
 */
public void actionPerformed(ActionEvent e) {


    if (e.getSource() == playButton) {
        int status = 0;
        System.out.println(decode("") +
                musicSlider.getValue());
        System.out.println(decode("") + voiceSlider.getValue());
        double d4 = musicSlider.getValue();
        double music_powerup = (d4 - musicSlider.getMaximum() / 2) / 10;
        status = nativeMusic.setMusicPowerup(music_powerup);
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
        d4 = voiceSlider.getValue();
        double voice_powerup = (d4 - voiceSlider.getMaximum() / 2) / 10;
        status = nativeMusic.setVoicePowerup(voice_powerup);
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
        String displayString = ( music_powerup > 0 ? emptyString : emptyString ) +
                music_powerup + decode("");
        padding:
        {
            while ( displayString.length() < 7) {
              displayString = " " +  displayString  ;
              if ( Messages.strictMode)
                break padding;
            }
            musicSlider.setToolTipText(displayString + " ");
            musicValueLabel.setText(displayString + " ");
        }
        if (voiceRadio.isSelected()) {
            status = nativeMusic.play(0);
            System.out.println(decode("") +
                    status);
            if (!handleStatus(status)) {
                disableControls();
                return;
            }
            setStatus(Localization.playingVoiceStatus, emptyString);
        }
        if (musicRadio.isSelected()) {

            System.out.println(decode("") +
                    trackMillis);
            status = nativeMusic.play(1);
            System.out.println(decode("") +
                    status);
            if (!handleStatus(status)) {
                disableControls();
                return;
            }

            setStatus(Localization.playingMusicStatus, emptyString);
        }
        if (recordingRadio.isSelected()) {

            status = nativeMusic.play(2);
            System.out.println(decode("") +
                    status);
            if (!handleStatus(status)) {
                disableControls();
                return;
            }
            setStatus(Localization.playingRecordingStatus, emptyString);
        }
        state = STATE_PLAYING;

        timeController.start();
        playButton.setEnabled(false);
        recordButton.setEnabled(false);
        pauseButton.setEnabled(true);
        stopButton.setEnabled(true);

        fileMenu.setEnabled(false);


        micVolumeSlider.setEnabled(false);
        recordingRadio.setEnabled(false);
        musicRadio.setEnabled(false);
        voiceRadio.setEnabled(false);
        playbackMenu.setEnabled(false);

    } else if (e.getSource() == stopButton)
        playbackFinished();
    else if (e.getSource() == pauseButton) {
        System.out.println(decode("") +
                System.currentTimeMillis());
        if (state == STATE_PAUSED) {
            setStatus(pendingTrack, emptyString);
            state = STATE_PLAYING;
            if (Messages.strictMode) {
                pendingTrack = trackLabel.getText();
                setStatus(Localization.pausedStatus, emptyString);
                state = STATE_PAUSED;
            }
        } else {
            pendingTrack = trackLabel.getText();
            setStatus(Localization.pausedStatus, emptyString);
            state = STATE_PAUSED;
        }

        int status = nativeMusic.pause();
        if (!handleStatus(status))
            disableControls();
        else
            System.out.println(decode("") +
                    System.currentTimeMillis());
    } else if (e.getSource() == recordButton) {
        int status = nativeMusic.startRecording();
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
        state = STATE_RECORDING;


        System.out.println(decode("") + trackSeconds);
        positionBar.setMaximum((int) trackSeconds * 1000);


        durationLabel.setText(emptyString + formatTime((int) trackSeconds));
        trackMillis = (int) (trackSeconds * 1000);
        timeController.start();
        playButton.setEnabled(false);
        recordButton.setEnabled(false);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(true);
        voiceSlider.setEnabled(false);
        musicSlider.setEnabled(false);
        micVolumeSlider.setEnabled(false);
        recordingRadio.setEnabled(false);
        musicRadio.setEnabled(false);
        voiceRadio.setEnabled(false);
        playbackMenu.setEnabled(false);
        hasTrack = false;
        fileMenu.setEnabled(false);
        setStatus(Localization.recordingStatus, emptyString);
    } else if (e.getSource() == localOpenItem) {
        File file;
        JFileChooser chooser = new JFileChooser();


        if (Messages.verbose) {
            chooser.setFileFilter(new KaraokeApplet$MediaFilesFilter(this, audioExtensions));
            if ( Messages.strictMode) {
              chooser.setFileFilter(new KaraokeApplet$MediaFilesFilter(this, videoExtensions));

            }

        } else {
            chooser.setFileFilter(new KaraokeApplet$MediaFilesFilter(this, videoExtensions));
        }

        int status = chooser.showOpenDialog(this);

        if (status == JFileChooser.APPROVE_OPTION) {
            file = chooser.getSelectedFile();
            if (!file.exists()) {
                JOptionPane.showMessageDialog(this,
                        Localization.fileNotFoundText + "\n" + file.getAbsolutePath(),
                        decode(""), JOptionPane.ERROR_MESSAGE);
                return;
            }
            System.out.println(decode(""));
            System.out.println(file.getAbsolutePath());
            try {
                openTrack(file.getAbsolutePath());


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    } else if (e.getSource() == serverOpenItem) {
        URL url = null;
        InputStream stream = null;
        try {
            url = new URL(Messages.listUrl);
            URLConnection connection = url.openConnection();
            stream = connection.getInputStream();
            ServerFileChooser chooser =
                    new ServerFileChooser(this, stream);
            chooser.setVisible(true);
            stream.close();
            String tempPath = chooser.getSelectedPath();
            System.out.println(decode("") + tempPath);
            if (tempPath != null) {
                StringTokenizer st = new StringTokenizer(tempPath, decode("\u001f"));
                String token = emptyString;
                System.out.println(tempPath);
                while (st.hasMoreTokens()) {
                    token = st.nextToken();
                    System.out.println(decode("") + token);
                    if ( Messages.strictMode) {
                      break;
                    }
                }
                System.out.println(token);
                if (!isPlainFileName(token)) {
                    setStatus(Localization.serverListError, emptyString);
                    return;
                }

                String dirPath = System.getProperty(decode("ZR\u0009%UY\\Q0\u0016@W\u00166"));
                String filepath = dirPath;
                if (Messages.verbose)
                    filepath += System.getProperty(decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"));
                filepath += token;

                System.out.println(decode(""));
                System.out.println(decode("") + Messages.listFolderUrl + tempPath);
                System.out.println(decode("") + filepath);
                FileDownloader download = new FileDownloader(
                        Messages.listFolderUrl + tempPath, filepath.trim());

                DownloadDialog dialog = new DownloadDialog(this,
                        download, token.trim());
                dialog.startWorker();
                int result = dialog.showDialog();
                if (result == 0) {
                    openTrack(filepath.trim());
                }
            }

        } catch (MalformedURLException mue) {
            System.err.println(mue.toString());
            setStatus(Localization.serverListError, emptyString);
        } catch (IOException ioe) {
            System.err.println(ioe.toString());
            setStatus(Localization.serverListError, emptyString);
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException ioe) {
            }
        }
    } else if (e.getSource() == saveItem) {
        JFileChooser fileC = new JFileChooser();

        fileC.removeChoosableFileFilter( fileC.getFileFilter() );
// варианты битрейта сохранения, по умолчанию 128
        fileC.addChoosableFileFilter( new KaraokeApplet$SaveFileFilter(this, 64 ) );
        fileC.addChoosableFileFilter( new KaraokeApplet$SaveFileFilter(this, 96 ) );
        KaraokeApplet$SaveFileFilter defaultFilter; fileC.addChoosableFileFilter( defaultFilter = new KaraokeApplet$SaveFileFilter(this, 128 ) );
        fileC.addChoosableFileFilter( new KaraokeApplet$SaveFileFilter(this, 192 ) );
        fileC.setFileFilter(
              defaultFilter);

        int result = fileC.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {

             int bitrate = ((KaraokeApplet$SaveFileFilter)(fileC.
                 getFileFilter())).getBitrate();
        String fileName = fileC.getSelectedFile().getAbsolutePath();
        if (!fileName.toLowerCase().endsWith(decode("\u001e^\u000fw")))
            fileName += decode("\u001e^\u000fw");
        System.out.println(fileName);
        nativeMusic.resetProgress();

        int status = 0;
        KaraokeApplet$SaveThread saveThread = new KaraokeApplet$SaveThread(this, fileName, bitrate );
        saveThread.start();
        progressDialog.createWorker();
        status = progressDialog.showProgress();
        // 100 - операция отменена пользователем
        if (status == 100) {
          return;
        }
        else if (!handleStatus(status)) {
          disableControls();
          return;
        }
        setStatus(Localization.savedStatus, emptyString);
      }
    } else if (e.getSource() == uploadItem) {

      UploadDialog dialog = new UploadDialog(this);
      dialog.setModal(true);
      dialog.setVisible(true);
      if (dialog.isConfirmed()) {
        String title = dialog.getTitleText();
        System.out.println(decode("") + title);
        if (findSeparatorIndex(title) != -1) {
          setStatus(Localization.invalidTitleStatus, emptyString);
          return;
        }
        nativeMusic.resetProgress();

        int status = 0;
        KaraokeApplet$SaveThread saveThread = new KaraokeApplet$SaveThread(this, Messages.cachePath +
                                               System.getProperty(
                                                       decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"))
                                               + decode("EC\u0013+\u001aT\u001d\u00124H"), dialog.
            getSelectedBitrate());
        saveThread.start();
        progressDialog.createWorker();
        status = progressDialog.showProgress();
        if (status == 100) {
          return;
        }
        else if (!handleStatus(status)) {
          disableControls();
          return;
        }
        savedPath = Messages.cachePath +
                System.getProperty(decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"))
                + decode("EC\u0013+\u001aT\u001d\u00124H");
        System.out.println(decode("") + title);
        uploadTrack(title);
      }
    } else if (e.getSource() == removeItem) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this, nativeMusic);
        nativeMusic.resetProgress();
        KaraokeApplet$RemoveThread thread = new KaraokeApplet$RemoveThread(this);
        thread.start();
        progressDialog.createWorker();
        int status = progressDialog.showProgress();
        if (status == 100) {
            return;
        }
else if (!handleStatus(status))
            disableControls();
        else {
            removeItem.setEnabled(false);
            restoreItem.setEnabled(true);
            setStatus(Localization.voiceRemovedStatus, emptyString);
        }
    } else if (e.getSource() == restoreItem) {
        int status = nativeMusic.restoreVoice();
        if (!handleStatus(status))
            disableControls();
        else {
            removeItem.setEnabled(true);
            restoreItem.setEnabled(false);
            setStatus(Localization.voiceRestoredStatus, emptyString);
        }
    } else if (e.getSource() == downloadItem) {
        boolean downloaded;
        if (Messages.settingsUrl != null) {
            downloaded = downloadNativeLibs();
            if (Messages.strictMode)
                downloadCodeBaseFiles();
        }
        else
            downloaded = downloadCodeBaseFiles();
        // a failed download has shown its error: no success message
        if (!downloaded)
            return;
        new Thread(new Runnable() {
            public void run() {
                javax.swing.JOptionPane.showMessageDialog(KaraokeApplet.this, Localization.filesDownloadedText,
                        emptyString, javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }
        }).start();

    }
    else if (e.getSource() == updateItem) {
        new Thread(new Runnable() {
            public void run() {
                javax.swing.JOptionPane.showMessageDialog(KaraokeApplet.this,
                    Localization.noUpdateText,
                    emptyString, javax.swing.JOptionPane.WARNING_MESSAGE);
            }

        }).start();
        return;
    }
    else if (e.getSource() == helpItem)
        EventQueue.invokeLater(new HelpOpener(this));
    else if (e.getSource() == aboutItem)
        EventQueue.invokeLater(new AboutOpener(this, this));


    return;

}


/**
 * Открыть файл, с которым мы работаем. Это через обработчик события, файл,
 * который избран или загружен на диск.
 *
 * @param trackName - открываемый файл
 */
void openTrack(String trackName) {
    if (progressDialog == null)
        progressDialog = new ProgressDialog(this, nativeMusic);
    System.out.println(trackName);
    nativeMusic.resetProgress();
    int status = 0;
    System.out.println(decode("") +
                       trackName);
    KaraokeApplet$OpenThread thread = new KaraokeApplet$OpenThread(this, trackName);
    thread.start();
    progressDialog.createWorker();
    status = progressDialog.showProgress();
    if (status == 100) {
        return;
    } else if (thread.getResult() != 0) {
        return;
    } else if (!handleStatus(status)) {
        System.out.println(decode(""));
        disableControls();
        return;
    }
    double ts[] = new double[1];
    status = nativeMusic.getMaxTimeRecording(ts);
    System.out.println(decode("") +
                       ts[0]);
    if (!handleStatus(status)) {
        disableControls();
        return;
    }
    trackSeconds = ts[0];
    positionBar.setMaximum((int) trackSeconds * 1000);
    trackMillis = (int) trackSeconds * 1000;
    System.out.println(decode("") +
                       trackMillis);
    musicSlider.setValue(200);
    removable = nativeMusic.isVoiceRemovable();
    durationLabel.setText(emptyString + formatTime( (int) trackSeconds) );
    removeItem.setEnabled(removable);
    restoreItem.setEnabled(false);
    hasRecording = false;
    playButton.setEnabled(true);
    recordButton.setEnabled(true);
    musicSlider.setEnabled(true);
    micVolumeSlider.setEnabled(true);
    musicRadio.setSelected(true);
    musicRadio.setEnabled(true);
    voiceSlider.setEnabled(false);
    recordingRadio.setEnabled(false);
    voiceRadio.setEnabled(false);
    playbackMenu.setEnabled(true);
    hasTrack = true;
}

/**
 * Окончание воспроизведения или записи
 */
final void playbackFinished() {
    int status = nativeMusic.stop();
    if (!handleStatus(status)) {
        disableControls();
        return;
    }
    System.out.println(decode("") +
                       status);
    timeController.halt();
    timeController = new KaraokeApplet$TimeSliderController(this);
    boolean wasRecording = state == STATE_RECORDING;
    if (wasRecording) {

        recordedSeconds = positionBar.getValue() / 1000d;
        System.out.println(decode("") + recordedSeconds);

        hasRecording = true;
        state = STATE_STOPPED;

        positionBar.setMaximum(
                (int) recordedSeconds * 1000);
        recordingRadio.setSelected(true);

        durationLabel.setText(emptyString + formatTime( (int) recordedSeconds) );
        trackMillis = (int) (recordedSeconds * 1000);
        voiceSlider.setValue(200);
        recordingRadio.setEnabled(true);
        musicRadio.setEnabled(true);
        voiceRadio.setEnabled(true);
        playButton.setEnabled(true);
        recordButton.setEnabled(true);
        micVolumeSlider.setEnabled(true);
        voiceSlider.setEnabled(true);
        musicSlider.setEnabled(true);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        saveMenu.setEnabled(true);
    }
    if (!wasRecording || Messages.strictMode) {

        state = STATE_STOPPED;
        if (hasRecording) {
            recordingRadio.setEnabled(true);
            voiceRadio.setEnabled(true);
            voiceSlider.setEnabled(true);
            if (Messages.strictMode) {
                recordingRadio.setEnabled(false);
                voiceRadio.setEnabled(false);
                voiceSlider.setEnabled(false);
            }
        } else {
            recordingRadio.setEnabled(false);
            voiceRadio.setEnabled(false);
            voiceSlider.setEnabled(false);
        }
        musicRadio.setEnabled(true);

        playButton.setEnabled(true);
        recordButton.setEnabled(true);
        micVolumeSlider.setEnabled(true);
        musicSlider.setEnabled(true);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);

    }
    fileMenu.setEnabled(true);
    positionBar.setValue(0);
    elapsedLabel.setText(formatTime(0));
    setStatus(Localization.stoppedStatus, emptyString);
    playbackMenu.setEnabled(hasTrack);

}

/**
 * Преобразовывает время из секунд в строковый формат
 *
 * @param time Входное время
 * @return Отформатированная строка времени.
 */
String formatTime(int time) {
    int minutes, seconds;
    minutes = time / 60;
    seconds = time % 60;
    return (minutes < 10 ? decode("\u0000") :
            emptyString) + minutes + decode("\n") +
            (seconds < 10 ? decode("\u0000") :
             emptyString) + seconds;
}


/**
 * Обработчик изменения значений слайдеров
 *
 * @param e Description of the Parameter
 */
public void stateChanged(ChangeEvent e) {

    if (e.getSource() == voiceSlider) {

        double d4 = voiceSlider.getValue();
        double voice_powerup = (d4 - voiceSlider.getMaximum() / 2) / 10;
        int status = nativeMusic.setVoicePowerup(voice_powerup);
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
        String displayString = ( voice_powerup > 0 ? emptyString : emptyString ) +
                voice_powerup + decode("");
        while ( displayString.length() <  7 ) {
          displayString = " " +  displayString  ;
          if ( Messages.strictMode)
            return;
        }
        voiceSlider.setToolTipText(displayString +" ");
        voiceValueLabel.setText( displayString +" ");
    }
    else if (e.getSource() == musicSlider) {
        double d4 = musicSlider.getValue();
        double music_powerup = (d4 - musicSlider.getMaximum() / 2) / 10;
        int status = nativeMusic.setMusicPowerup(music_powerup);
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
        String displayString = ( music_powerup > 0 ? emptyString : emptyString ) +
                music_powerup + decode("");
// Растягивание строки
        while (displayString.length() < 7) {
          displayString = " " + displayString;
          if (Messages.strictMode)
            return;
        }


        musicSlider.setToolTipText(displayString + " ");
        musicValueLabel.setText(displayString + " ");
    }
    else if (e.getSource() == micVolumeSlider) {
        int status = nativeMusic.setMicVolume(micVolumeSlider.getValue()/100d);
        if (!handleStatus(status)) {
            disableControls();
            return;
        }
    }
}

/**
 * Установка значения строки статуса
 *
 * @param s0 Первая строка
 * @param s1 Вторая строка
 */
public void setStatus(String s0, String s1) {
    trackLabel.setText(s0);
    statusLabel.setText(s1);
}

/**
 * Действия после загрузки с открытием
 */
public void onLoaded() {

    if (Messages.ready) {

        menuBar.setEnabled(true);
        fileMenu.setEnabled(true);

        micLevelBar.setEnabled(true);
        micController.setActive(true);
        micVolumeSlider.setEnabled(true);

        System.out.println(decode(""));
        errorThread = new KaraokeApplet$ErrorThread(this);
        errorThread.start();
        if (Messages.loadFileUrl != null) {
// извлекаем имя из полного пути
            int slash = Messages.loadFileUrl.lastIndexOf(decode("\u001f"));
            String name = Messages.loadFileUrl.substring(slash + 1);
            if (!isPlainFileName(name))
                return;
            String dirPath = System.getProperty(decode("ZR\u0009%UY\\Q0\u0016@W\u00166"));
            String filepath = dirPath;
            if (Messages.verbose)
                filepath += System.getProperty(decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"));

            filepath += name;
// выводим диалог загрузки
            FileDownloader download = new FileDownloader(
                    Messages.loadFileUrl, filepath.trim());
            DownloadDialog dialog = new DownloadDialog(this,
                    download, name.trim());
// запускаем загрузку
            dialog.startWorker();
            int result = dialog.showDialog();
// если загрузка завершена, открываем указанный файл
            if (result == 0) {
                openTrack(filepath.trim());
            }
        }
    }
}

/**
 * Включение компонентов после загрузки без указанных файлов
 */
public void enableAfterLoad() {
// выводим соответствующий текст
    if (Messages.loadTitle.equals(decode(""))) {
        setStatus(Localization.readyDefaultStatus, emptyString);
        if (Messages.strictMode)
            setStatus(Localization.readyStatus, emptyString);
    } else {
        setStatus(Localization.readyStatus, emptyString);
    }
    fileMenu.setEnabled(true);
    playbackMenu.setEnabled(hasTrack);
    toolsMenu.setEnabled(true);



    recordButton.setEnabled(true);
    playButton.setEnabled(true);
    musicSlider.setEnabled(true);
    voiceSlider.setEnabled(true);
    micVolumeSlider.setEnabled(true);
    recordingRadio.setEnabled(true);
    musicRadio.setEnabled(true);
    voiceRadio.setEnabled(true);
}

/**
 * Разобрать код статуса
 *
 * @param status Код, который содержит статус операции
 * @return Завершилась ли операция нормально
 */
public boolean handleStatus(int status) {
    if (status != 0)
        setStatus(Localization.errorStatus, emptyString);
    switch (status) {

        case 0:
            break;

        case 1:
            JOptionPane.showMessageDialog(this, Localization.noFileError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;

        case 2:
            JOptionPane.showMessageDialog(this, Localization.badFormatError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;

        case 3:
            JOptionPane.showMessageDialog(this, Localization.cantOpenError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;
        case 4:
            JOptionPane.showMessageDialog(this, Localization.cantOpenDeviceError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;

        case 5:
            JOptionPane.showMessageDialog(this, Localization.cantCloseError, decode("")
                    , JOptionPane.ERROR_MESSAGE);
            return false;


        case 6:
            JOptionPane.showMessageDialog(this, Localization.noDataError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;
        case 7:
            JOptionPane.showMessageDialog(this, Localization.noRoomError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;
        case 8:
            JOptionPane.showMessageDialog(this, Localization.writeError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;
        case 9:
            JOptionPane.showMessageDialog(this, Localization.badBitrateError,
                    decode(""), JOptionPane.ERROR_MESSAGE);
            return false;
        default:


            return false;
    }
    return true;
}

/**
 * Выключение элементов управления
 */
final void disableControls() {
    playButton.setEnabled(false);
    stopButton.setEnabled(false);
    pauseButton.setEnabled(false);
    recordButton.setEnabled(false);
    positionBar.setEnabled(false);
    musicSlider.setEnabled(false);
    voiceSlider.setEnabled(false);
    micVolumeSlider.setEnabled(false);
    recordingRadio.setEnabled(false);
    musicRadio.setEnabled(false);
    voiceRadio.setEnabled(false);
    fileMenu.setEnabled(false);
    playbackMenu.setEnabled(false);

    helpMenu.setEnabled(false);
    toolsMenu.setEnabled(false);

}

private void clearState() {
}

private static boolean isPlainFileName(String name) {
    String n = name.trim();
    return n.length() > 0 && !n.equals(".") && !n.equals("..")
            && n.indexOf('/') == -1 && n.indexOf('\\') == -1
            && new File(n).getName().equals(n);
}

int findSeparatorIndex(String string) {
    int index = -1;
    boolean found = true;
    if ((index = string.indexOf(decode("\u001e"))) == -1)
        found = false;
    if (index == 0)
        return 0;
    String pass = found ? string.substring(0, index) : string;
    if (Messages.strictMode)
      pass = string;

    if ( (index = findFirstSpecial(pass)) != -1) {
// присутствует запрещенный символ
        return index;
    }
    if (found)
      if ( ! Messages.strictMode) {
        Messages.uploadFileName = string;
        return -1;
      }

    Messages.uploadFileName = pass + Messages.defaultExtension;
    return index;
}

private int findFirstSpecial(String pass) {
    int index = -1;
    if ((index = pass.indexOf('\\')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('.')) != -1) {
        return index;
    }
    if ((index = pass.indexOf(',')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('/')) != -1) {
        return index;
    }
    if ((index = pass.indexOf(':')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('?')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('"')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('<')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('>')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('|')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('@')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('#')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('%')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('^')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('&')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('+')) != -1) {
        return index;
    }
    if ((index = pass.indexOf('*')) != -1) {
        return index;
    }
    return index;

}

public boolean uploadTrack(String title) {


    DataLine dataLine = openDataLine(savedPath);
    FileDataLine fileLine = (FileDataLine) dataLine;
    System.out.println(decode("") +
                       dataLine);
    System.out.println(decode("") +
                       fileLine);
    System.out.println(decode("") +
                       fileLine.remaining());
    if (fileLine.remaining() == 0) {
        setStatus(Localization.emptyRecordingStatus, emptyString);
        return false;
    }
    if (title.equals(emptyString)) {
        setStatus(Localization.emptyTitleStatus, emptyString);
        return false;
    }
    UploadFile upload = new UploadFile(this, dataLine);
    setStatus(Localization.uploadingStatus, emptyString);
    fileMenu.setEnabled(false);
    playbackMenu.setEnabled(false);
    toolsMenu.setEnabled(false);
    recordButton.setEnabled(false);
    playButton.setEnabled(false);
    musicSlider.setEnabled(false);
    voiceSlider.setEnabled(false);
    micVolumeSlider.setEnabled(false);
    recordingRadio.setEnabled(false);
    musicRadio.setEnabled(false);
    voiceRadio.setEnabled(false);
    return true;

}

/**
 * Действия после выгрузки: вернуть элементы управления и показать итог
 */
public void uploadFinished() {
    fileMenu.setEnabled(true);
    playbackMenu.setEnabled(hasTrack);
    toolsMenu.setEnabled(true);
    recordButton.setEnabled(true);
    playButton.setEnabled(true);
    musicSlider.setEnabled(true);
    voiceSlider.setEnabled(true);
    micVolumeSlider.setEnabled(true);
    recordingRadio.setEnabled(true);
    musicRadio.setEnabled(true);
    voiceRadio.setEnabled(true);
    setStatus(Localization.uploadStatus, Messages.uploadResult);
}

/**
 * Открывает файл записи и считывает его данные
 *
 * @param name Путь к файлу
 * @return Открытый источник данных или null при ошибке
     */
public DataLine openDataLine(String name) {
    try {
        DataLine data = new FileDataLine(2, name);
        FileDataLine fdl = (FileDataLine) data;
        byte bytes[] = fdl.getData();
        data.readBytes(bytes, bytes.length);
        return data;

    }
    catch (Exception e) {
        System.out.println(decode(""));
      e.printStackTrace();
    }

        return null;
}

public int[] levelColors() {
    int[] colors = new int[5];
    colors[0] = Color.GRAY.getRGB();
    colors[1] = parseHexColor(decode(""));
    colors[2] = parseHexColor(decode(""));
    colors[3] = parseHexColor(decode(""));
    colors[4] = 0x126;
    return colors;
}
public static int parseHexColor(String color) throws NumberFormatException {
    int value0 = -1, value = 0, a = 10, b = 11, c = 12, d = 13, e = 14, f = 15, i = 0;
    if (color.startsWith(""))
        color = color.substring(1, color.length());
    if (color.length() != 6)
        throw new NumberFormatException(decode(""));
    for (i = color.length() - 1; i >= 0; --i) {
        try {
            value0 = Integer.parseInt(String.valueOf(color.charAt(i)));
            if (Messages.strictMode)
              return value0;
        }
        catch (NumberFormatException ex) {
            if (!Messages.strictMode && (color.charAt(i) == 'a' || color.charAt(i) == 'A'))
                value0 = a;
            else if (!Messages.strictMode && (color.charAt(i) == 'b' || color.charAt(i) == 'B'))
                value0 = b;
            else if (!Messages.strictMode && (color.charAt(i) == 'c' || color.charAt(i) == 'C'))
                value0 = c;
            else if (!Messages.strictMode && (color.charAt(i) == 'd' || color.charAt(i) == 'D'))
                value0 = d;
            else if (!Messages.strictMode && (color.charAt(i) == 'e' || color.charAt(i) == 'E'))
                value0 = e;
            else if (!Messages.strictMode && (color.charAt(i) == 'f' || color.charAt(i) == 'F'))
                value0 = f;
            else
                throw new NumberFormatException( new StringBuffer()
                                                 .append(decode(""))
                                                 .append(color.charAt(i)).append(decode(""))
                                                 .append(i).toString() );
        }
        value += value0 * (Math.pow(16, color.length() - 1 - i));
        if (Messages.strictMode)
          break;
    }
    value0 = value;
    return value0;
}
public Hashtable levelLabels () {
    Hashtable labels = new Hashtable();
    labels.put( decode(""), decode(""));
    labels.put( decode(""), decode(""));
    labels.put( decode(""), decode(""));
    labels.put( decode(""), decode(""));
    labels.put( decode(""), decode(""));
    return labels;
}
private RecordingLevelIndicatorCyveria createLevelIndicator() {
    return new RecordingLevelIndicatorCyveria( levelLabels() /* options */ ,
                                     levelColors() /* colors */
            );

}

public void JS_RECORD ()
{
  if ( recordButton.isEnabled() ) {
    EventQueue.invokeLater( new Runnable() {
      public void run() {
        recordButton.doClick();
      }
    });
    if (!Messages.strictMode)
      return;
  }
  System.out.println( decode(""));
}

public void JS_PLAY ()
{
  if ( playButton.isEnabled() ) {
    EventQueue.invokeLater( new Runnable() {
      public void run() {
        playButton.doClick();
      }
    });
    if (!Messages.strictMode)
      return;
  }
  System.out.println( decode(""));

}

public void JS_PAUSE ()
{
  if ( pauseButton.isEnabled() ) {
    EventQueue.invokeLater( new Runnable() {
      public void run() {
        pauseButton.doClick();
      }
    });
    if (!Messages.strictMode)
      return;
  }
  System.out.println( decode(""));
}

public void JS_STOP ()
{
  if ( stopButton.isEnabled() ) {
    EventQueue.invokeLater( new Runnable() {
      public void run() {
        stopButton.doClick();
      }
    });
    if (!Messages.strictMode)
      return;
  }
  System.out.println( decode(""));
}

public void JS_SAVE ()
{
  if ( Messages.uploadUrl != null )
  if ( uploadItem.isEnabled() && fileMenu.isEnabled()&& saveMenu.isEnabled() ) {
    EventQueue.invokeLater( new Runnable() {
      public void run() {
        uploadItem.doClick();
      }
    });
  }
}

private boolean downloadNativeLibs() {
    boolean strict = Messages.strictMode;
    Object data[];
    data = new Object[] { decode("XV\u00134UXG\u0012("), decode("XV\u00134US@\u000c") };
    FileOutputStream fOut = null;
    InputStream s = null;
    try {
// загружаем первый файл
        File myFile = new File(Messages.localFolder +
                               data[0]);
        System.out.println(decode(""));
        s =
                new URL(Messages.settingsUrl).
                openConnection().getInputStream();
        fOut = new FileOutputStream(Messages.localFolder +
                                    System.getProperty(
                                            decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"))
                                    + data[0]);

        int readed = 48960;
        byte buffer[] = new byte[readed];
        while (readed != -1) {
            readed = s.read(buffer);
            if ( strict)
              break;
            if (readed >= 0)
                fOut.write(buffer, 0, readed);
            fOut.flush();
        }
        fOut.close();
        s.close();
        System.out.println(decode(""));
// загружаем второй файл из того же каталога
        myFile = new File(Messages.localFolder +
                          data[1]);
        System.out.println(decode(""));
        s = new URL(Messages.settingsUrl.substring(0, Messages.settingsUrl.lastIndexOf( decode("\u001f") ))
                    + decode("\u001f") + data[1]).openConnection().getInputStream();
        fOut = new FileOutputStream(Messages.localFolder +
                                    System.getProperty(
                                            decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"))
                                    + data[1]);

        readed = 48960;
        buffer = new byte[readed];
        while (readed != -1) {
            readed = s.read(buffer);
            if ( strict)
              break;
            if (readed >= 0)
                fOut.write(buffer, 0, readed);
            fOut.flush();
        }
        fOut.close();
        s.close();
        System.out.println(decode(""));
        return true;
    } catch (MalformedURLException ex) {
        JOptionPane.showMessageDialog(this, decode(""),
                                      decode(""), JOptionPane.ERROR_MESSAGE);

    } catch (IOException ex) {
        JOptionPane.showMessageDialog(this, decode(""),
                                      decode(""), JOptionPane.ERROR_MESSAGE);
    } finally {
        try {
            if (s != null)
                s.close();
            if (fOut != null)
                fOut.close();
        } catch (IOException ex) {
        }
    }
    return false;
}

private boolean downloadCodeBaseFiles() {
    boolean strict = Messages.strictMode;
    Object data[];
    data = new Object[] { decode("XV\u00134UXG\u0012("), decode("XV\u00134US@\u000c") };
    FileOutputStream fOut = null;
    InputStream s = null;
    try {
    for (int i = 0; i < data.length; ++i) {
        File myFile = new File(Messages.localFolder +
                               data[i]);
        System.out.println(decode("") + data[i]);
        s =
                new URL(getCodeBase() + data[i].toString()).
                openConnection().getInputStream();
        fOut = new FileOutputStream(Messages.localFolder +
                                    System.getProperty(
                                            decode("VZ\u0013!UCV\u000f%\u0009QG\u00106"))
                                    + data[i]);
        if (strict)
          return true;

        int readed = 48960;
        byte buffer[] = new byte[readed];
        while (readed != -1) {
            readed = s.read(buffer);
            if ( strict)
              break;
            if (readed >= 0)
                fOut.write(buffer, 0, readed);
            fOut.flush();
        }
        fOut.close();
        s.close();
        System.out.println(decode("") + data[i]);
        if (strict)
          return true;
    }
    return true;
    } catch (MalformedURLException ex) {
        JOptionPane.showMessageDialog(this, decode(""),
                                      decode(""), JOptionPane.ERROR_MESSAGE);

    } catch (IOException ex) {
        JOptionPane.showMessageDialog(this, decode(""),
                                      decode(""), JOptionPane.ERROR_MESSAGE);
    } finally {
        try {
            if (s != null)
                s.close();
            if (fOut != null)
                fOut.close();
        } catch (IOException ex) {
        }
    }
    return false;
}

/**
 * Построение элементов интерфейса
 */
private void initComponents() {
    rootPanel = new javax.swing.JPanel();
    rootPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), null, 0, 0,
            null, null));

    centerPanel = new javax.swing.JPanel();
    centerPanel.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.add(centerPanel, new GridConstraints(1, 1, 1, 1, 0, 0, 3, 3, null, null, null));

// строка статуса
    infoPanel = new javax.swing.JPanel();
    infoPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    centerPanel.add(infoPanel, new GridConstraints(4, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    trackLabel = new javax.swing.JLabel();
    trackLabel.setText(decode(""));
    infoPanel.add(trackLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    infoPanel.add(new Spacer(), new GridConstraints(0, 1, 1, 1, 0, 1, 6, 1, null, null, null));
    statusLabel = new javax.swing.JLabel();
    statusLabel.setText(emptyString);
    infoPanel.add(statusLabel, new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, null, null, null));

// кнопки управления
    transportPanel = new javax.swing.JPanel();
    transportPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    centerPanel.add(transportPanel, new GridConstraints(3, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    recordButton = new javax.swing.JButton();
    recordButton.setText(emptyString);
    recordButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
    transportPanel.add(recordButton, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 6, null, null, null));
    playButton = new javax.swing.JButton();
    playButton.setText(emptyString);
    playButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
    transportPanel.add(playButton, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 0, null, null, null));
    pauseButton = new javax.swing.JButton();
    pauseButton.setText(emptyString);
    pauseButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
    transportPanel.add(pauseButton, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 2, null, null, null));
    stopButton = new javax.swing.JButton();
    stopButton.setText(emptyString);
    stopButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
    transportPanel.add(stopButton, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 6, null, null, null));

// панель времени
    levelPanel = new javax.swing.JPanel();
    levelPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    centerPanel.add(levelPanel, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    JPanel timePanel = new JPanel();
    timePanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    levelPanel.add(timePanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    elapsedLabel = new javax.swing.JLabel();
    elapsedLabel.setText(decode(""));
    timePanel.add(elapsedLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    timePanel.add(new Spacer(), new GridConstraints(0, 1, 1, 1, 0, 1, 6, 1, null, null, null));
    durationLabel = new javax.swing.JLabel();
    durationLabel.setText(decode(""));
    timePanel.add(durationLabel, new GridConstraints(0, 2, 1, 1, 4, 0, 3, 0, null, null, null));

    JPanel controlsPanel = new JPanel();
    controlsPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    centerPanel.add(controlsPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));

// выбор источника воспроизведения
    voicePanel = new javax.swing.JPanel();
    voicePanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), 0, 0, false, false));
    controlsPanel.add(voicePanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, new Dimension(100, -1), null,
            null));
    voicePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(),
            decode(""), 0, 0, null, null));
    recordingRadio = new javax.swing.JRadioButton();
    recordingRadio.setText(decode(""));
    voicePanel.add(recordingRadio, new GridConstraints(2, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    voiceRadio = new javax.swing.JRadioButton();
    voiceRadio.setText(decode(""));
    voicePanel.add(voiceRadio, new GridConstraints(1, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    musicRadio = new javax.swing.JRadioButton();
    musicRadio.setText(decode(""));
    voicePanel.add(musicRadio, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));

// ползунки уровней
    effectsPanel = new javax.swing.JPanel();
    effectsPanel.setLayout(new GridLayoutManager(3, 4, new Insets(0, 0, 0, 0), 0, 0, false, false));
    controlsPanel.add(effectsPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 7, 3, null, null, null));
    effectsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(),
            decode(""), 0, 0, null, null));
    musicSlider = new javax.swing.JSlider();
    musicSlider.setValueIsAdjusting(false);
    musicSlider.setValue(100);
    musicSlider.setOrientation(1);
    musicSlider.setMaximum(400);
    musicSlider.putClientProperty(decode(""), Boolean.TRUE);
    musicSlider.putClientProperty(decode(""), Boolean.FALSE);
    musicSlider.putClientProperty(decode(""), Boolean.FALSE);
    effectsPanel.add(musicSlider, new GridConstraints(0, 0, 1, 1, 0, 2, 3, 3, null, null, null));
    voiceSlider = new javax.swing.JSlider();
    voiceSlider.setValue(100);
    voiceSlider.setOrientation(1);
    voiceSlider.setMaximum(400);
    voiceSlider.putClientProperty(decode(""), Boolean.TRUE);
    effectsPanel.add(voiceSlider, new GridConstraints(0, 1, 1, 1, 0, 2, 3, 3, null, null, null));
    effectsPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    musicTitleLabel = new javax.swing.JLabel();
    musicTitleLabel.setText(decode(""));
    effectsPanel.add(musicTitleLabel, new GridConstraints(2, 0, 1, 1, 0, 0, 0, 0, null, null, null));
    voiceTitleLabel = new javax.swing.JLabel();
    voiceTitleLabel.setText(decode(""));
    effectsPanel.add(voiceTitleLabel, new GridConstraints(2, 1, 1, 1, 0, 0, 0, 0, null, null, null));
    micTitleLabel = new javax.swing.JLabel();
    micTitleLabel.setText(decode(""));
    effectsPanel.add(micTitleLabel, new GridConstraints(2, 3, 1, 1, 8, 0, 0, 0, null, null, null));

// уровень и громкость микрофона
    JPanel micPanel = new JPanel();
    micPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    effectsPanel.add(micPanel, new GridConstraints(0, 3, 1, 1, 0, 3, 3, 3, null, null, null));
    micLevelBar = new javax.swing.JProgressBar();
    micLevelBar.setOrientation(1);
    micLevelBar.setMaximum(327);
    micLevelBar.setIndeterminate(false);
    micPanel.add(micLevelBar, new GridConstraints(0, 0, 1, 1, 0, 2, 3, 3, null, null, null));
    micVolumeSlider = new javax.swing.JSlider();
    micVolumeSlider.setValue(100);
    micVolumeSlider.setOrientation(1);
    micVolumeSlider.putClientProperty(decode(""), Boolean.TRUE);
    micVolumeSlider.putClientProperty(decode(""), Boolean.FALSE);
    micPanel.add(micVolumeSlider, new GridConstraints(0, 2, 1, 1, 0, 2, 3, 3, null, null, null));
    sliderPanel = new javax.swing.JPanel();
    sliderPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    micPanel.add(sliderPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 7, 3, null, null, null));

// подписи значений ползунков
    musicValueLabel = new javax.swing.JLabel();
    musicValueLabel.setText(decode(""));
    musicValueLabel.setEnabled(true);
    Font musicFont = musicValueLabel.getFont();
    musicValueLabel.setFont(new Font(decode(""), musicFont.getStyle(), 10));
    effectsPanel.add(musicValueLabel, new GridConstraints(1, 0, 1, 1, 0, 0, 3, 0, new Dimension(50, -1),
            new Dimension(50, -1), null));
    voiceValueLabel = new javax.swing.JLabel();
    voiceValueLabel.setText(decode(""));
    Font voiceFont = voiceValueLabel.getFont();
    voiceValueLabel.setFont(new Font(decode(""), voiceFont.getStyle(), 10));
    effectsPanel.add(voiceValueLabel, new GridConstraints(1, 1, 1, 1, 0, 0, 3, 0, new Dimension(50, -1),
            new Dimension(50, -1), null));

// позиция воспроизведения
    positionBar = new javax.swing.JProgressBar();
    centerPanel.add(positionBar, new GridConstraints(2, 0, 1, 1, 0, 1, 6, 0, new Dimension(-1, 10),
            new Dimension(-1, 10), new Dimension(-1, 10)));

// отступы по краям
    rootPanel.add(new Spacer(), new GridConstraints(0, 1, 1, 1, 0, 2, 1, 6, new Dimension(-1, 5), null,
            new Dimension(-1, 5)));
    rootPanel.add(new Spacer(), new GridConstraints(1, 0, 1, 1, 0, 1, 6, 1, new Dimension(5, -1),
            new Dimension(5, -1), new Dimension(5, -1)));
    rootPanel.add(new Spacer(), new GridConstraints(1, 2, 1, 1, 0, 1, 6, 1, new Dimension(5, -1),
            new Dimension(5, -1), new Dimension(5, -1)));
    rootPanel.add(new Spacer(), new GridConstraints(2, 1, 1, 1, 0, 2, 1, 6, new Dimension(-1, 5), null,
            new Dimension(-1, 5)));

    ButtonGroup group = new ButtonGroup();
    group.add(musicRadio);
    group.add(voiceRadio);
    group.add(recordingRadio);
}

public JComponent getRootComponent() {
    return rootPanel;
}

/**
 * Расшифровка строковых констант
 *
 * @param text зашифрованная строка
 * @return расшифрованная строка
 */
private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
            case 0:
                key = 48;
                break;
            case 1:
                key = 51;
                break;
            case 2:
                key = 127;
                break;
            case 3:
                key = 68;
                break;
            default:
                key = 123;
                break;
        }
        chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
}
}
