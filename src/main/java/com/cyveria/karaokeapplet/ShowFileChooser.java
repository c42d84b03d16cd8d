package com.cyveria.karaokeapplet;

import java.io.File;
import java.security.PrivilegedAction;

import javax.swing.JFileChooser;

class ShowFileChooser
implements PrivilegedAction
{
	private String path;

	private boolean saveMode;

	public ShowFileChooser(String path, boolean saveMode)
	{
		this.path = path;
		this.saveMode = saveMode;
	}

	public Object run()
	{
		return chooseFile(path, saveMode);
	}

	/**
	 * Display normal FileChooser
	 * Shows an open dialog when saveMode is set, else a save dialog
	 * @param path file preselected in the save dialog
	 * @param saveMode true for the open dialog
	 * @return selected file, or null when cancelled
	 */
	private File chooseFile(String path, boolean saveMode)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File("."));
		chooser.setAcceptAllFileFilterUsed(false);
		int returnVal;
		if (saveMode)
		{
			returnVal = chooser.showOpenDialog(null);
			if (returnVal != JFileChooser.APPROVE_OPTION) return null;
			return chooser.getSelectedFile();

		} else
		{
			chooser.setSelectedFile(new File(path));
			returnVal = chooser.showSaveDialog(null);
			if (returnVal != JFileChooser.APPROVE_OPTION) return null;
			return chooser.getSelectedFile();

		}
	}
}
