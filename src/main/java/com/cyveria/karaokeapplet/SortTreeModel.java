package com.cyveria.karaokeapplet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model that keeps the children of each node sorted by name.
 */
class SortTreeModel extends DefaultTreeModel {

    public SortTreeModel(DefaultMutableTreeNode root) {
        super(root);
    }

    public void addSorted(DefaultMutableTreeNode child, DefaultMutableTreeNode parent) {
        int index = 0;
        while (index < parent.getChildCount()
                && parent.getChildAt(index).toString().compareToIgnoreCase(child.toString()) <= 0)
            index++;
        insertNodeInto(child, parent, index);
    }
}
