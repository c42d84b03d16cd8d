package com.cyveria.karaokeapplet;

import java.io.File;
import java.security.PrivilegedAction;

import javax.swing.JFileChooser;

class ShowFileChooser
implements PrivilegedAction
{
	private String path;

	private boolean openMode;

	public ShowFileChooser(String path, boolean openMode)
	{
		this.path = path;
		this.openMode = openMode;
	}

	public Object run()
	{
		return chooseFile(path, openMode);
	}

	/**
	 * Display normal FileChooser
	 * Shows an open dialog when openMode is set, else a save dialog
	 * @param path file preselected in the save dialog
	 * @param openMode true for the open dialog
	 * @return selected file, or null when cancelled
	 */
	private File chooseFile(String path, boolean openMode)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File("."));
		chooser.setAcceptAllFileFilterUsed(false);
		int returnVal;
		if (openMode)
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
