package com.cyveria.karaokeapplet;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * FileChooser to use when ran from a server
 */
public class ServerFileChooser extends JDialog 
{
    private JPanel contentPanel;

    JButton okButton;
    private JButton cancelButton;
    JTree fileTree;
    private JScrollPane treeScroll;
    private InputStream xmlStream;
    private String selectedPath;
    private Filter filter;
    private JApplet applet;
    
    public ServerFileChooser(JApplet applet,InputStream xmlStream) throws IOException
    {
        this.$$$setupUI$$$();
        this.xmlStream = xmlStream;
        this.applet =  applet;
        if (Messages.verbose && !Messages.strictMode) filter = new Filter(KaraokeApplet.audioExtensions);
        else filter = new Filter(KaraokeApplet.videoExtensions);
        this.setContentPane(contentPanel);
        this.pack();
        this.setResizable(false);
        this.setModal(true);
        this.getRootPane().setDefaultButton(okButton);
        
        Dimension appSize = applet.getSize();
        Point ploc = applet.getLocationOnScreen();
        Dimension tsize = this.getSize();
        Rectangle rect = new Rectangle();
        rect.width = (int)tsize.getWidth();
        rect.height = (int)tsize.getHeight();
        rect.x = (int)(ploc.x+(appSize.width/2)-(tsize.getWidth()/2.0));
        rect.y = (int)(ploc.y+(appSize.height/2)-(tsize.getHeight()/2.0));
        if (rect.x<5) rect.x=5;
        if (rect.y<5) rect.y=5;
        
        this.setBounds(rect);
        fileTree.setModel(this.buildTreeModel());
        fileTree.setCellRenderer(new IconRenderer());
        fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeScroll.setAutoscrolls(false);
        treeScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Enable the OK button only when a file is selected
        fileTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                if (fileTree.getLastSelectedPathComponent() == null)
                {
                    okButton.setEnabled(false);
                    return;
                }
                if (((DefaultMutableTreeNode)fileTree.getLastSelectedPathComponent()).getUserObject() instanceof Directory_Object)
                {
                    okButton.setEnabled(false);
                    if (!Messages.strictMode) return;
                }
                okButton.setEnabled(true);
            }
        });
        fileTree.setSelectionRow(0);
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                cancel();
            }
        });
        
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                confirm();
            }
        });
        
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancel();
            }
        });
        
        contentPanel.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                cancel();
            }
        },KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    
    public String getSelectedPath()
    {
        return selectedPath;
    }
    
    final void confirm()
    {
        TreePath path = fileTree.getSelectionPath();
        if (path == null)
        {
            selectedPath = null;
            return;
        }
        selectedPath = path.toString();
        System.out.println(unscramble("")+selectedPath);
        selectedPath =selectedPath.substring(8);
        System.out.println(unscramble("")+selectedPath);
        selectedPath=selectedPath.replaceAll(unscramble("\u00121"), unscramble("\u0011"));
        System.out.println(unscramble("")+selectedPath);
        selectedPath = selectedPath.replace(']',' ').trim();
        System.out.println(unscramble("")+selectedPath);
        this.dispose();
        
        
        
    }
    
    final void cancel()
    {
        selectedPath = null;
        this.dispose();
    }
    
    private  DefaultTreeModel buildTreeModel() throws IOException
    {
        try 
        {
            // Get a DOM document builder factory so I can get DOM document builder
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // Get a DOM document builder
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            // Resolve external entities to nothing so the listing cannot pull in outside resources
            docBuilder.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });
            
            // Parse and load the XML file into a Document
            Document document = docBuilder.parse(xmlStream);

            // Normalize the document
            document.getDocumentElement ().normalize ();
            
            // Create a root of the tree
            Element rootDocumentElement = document.getDocumentElement();
            Object rootUserObject = this.createUserObject( rootDocumentElement );
            DefaultMutableTreeNode root = new DefaultMutableTreeNode( rootUserObject );
            
            // Let SortTreeModel take care of adding and sorting tree nodes
            SortTreeModel model = new SortTreeModel( root );
            
            //add elements to the root
            appendElement( model, root, rootDocumentElement );
            
            return model;
        } 
        catch (Exception e) 
        { 
            System.err.println(unscramble("")+e); e.printStackTrace(); 
            // the caller shows the server list error; the dialog built so far goes
            this.dispose();
            throw new IOException(e);
        }
    }
    
        /*
         recursively creates tree node for element and all of its
         child elements and appends it to parent
         parameters
         -  model - tree model
         -  parent node in the tree
         -  elementNode - element in the DOM document
         */
    private DefaultMutableTreeNode appendElement( SortTreeModel model,
        DefaultMutableTreeNode parent,Element elementNode ) 
    {
        addChildNodes( model, parent, elementNode );
        return parent;
    }
    
    private void addChildNodes( SortTreeModel model, DefaultMutableTreeNode parent, Node parentNode )
    {
        NodeList children = parentNode.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            
            // create child tree node
            Node child = children.item(i);
            
    //     Since there may be whitespace between nodes,
    //     we'll skip text nodes and comments.
            if ((child instanceof Text) ||
                    (child instanceof Comment))
            {
                if (Messages.strictMode) break;
                continue;
            }
            
            if (child.getNodeName().equals(unscramble("XxU\u0015"))){
                Node attribute = child.getAttributes().item(0);
                String path=attribute.getNodeValue();
                if (!this.filter.accepts(path) && !Messages.strictMode) continue;
            }
            
            Object userObject = createUserObject(child);
            DefaultMutableTreeNode childTreeNode =  new DefaultMutableTreeNode( userObject );
        
            // add child tree node to parent
            model.addSorted( childTreeNode, parent );
        
            //recursively add its children
            addChildNodes( model, childTreeNode, child );
            if (Messages.strictMode) break;
        }
    }
    
        /*
         Factory method to create user objects
         */
    private Object createUserObject(Node node)
    {
        Object userObject ="";
        
        // get node's attributes
        NamedNodeMap attributes = node.getAttributes();
        String nodeName = node.getNodeName();
        // get only the first attribute
        if (( attributes != null ) && (attributes.getLength() > 0)) userObject = attributes.item(0).getNodeValue();
        
        if( nodeName.equals(unscramble("ZxK"))) userObject = new com.cyveria.karaokeapplet.Directory_Object(((String)userObject));
        else if( nodeName.equals(unscramble("XxU\u0015")) ) userObject = new com.cyveria.karaokeapplet.File_Object( ((String)userObject));
        else if( nodeName.equals(unscramble("M~W\u0017t"))) {  userObject = new com.cyveria.karaokeapplet.Directory_Object(unscramble("m~W\u0017t")); }
        else userObject = null; //failure
        return userObject; //maybe null
    }
    
    /**
     * Display icons only
     */
    class IconRenderer extends DefaultTreeCellRenderer
    {
        public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,boolean expanded,boolean leaf,int row,boolean hasFocus)
        {
            super.getTreeCellRendererComponent( tree, value, sel,expanded, leaf, row,hasFocus);
            
            // look at object associated with the tree node
            // decide what icon should be displayed

            Object userObject = ((DefaultMutableTreeNode)value).getUserObject();

            if( userObject instanceof File_Object )
            {
                 setIcon( super.getLeafIcon() );
                 if (!Messages.strictMode) return this;
            }

            if( userObject instanceof Directory_Object && !expanded)
            {
                setIcon( super.getClosedIcon() );
                if (!Messages.strictMode) return this;
            }

            if( userObject instanceof Directory_Object && expanded)
                setIcon( super.getOpenIcon() );
            return this;
        }
    }
    
    /**
     * To filter by Extensions
     */
    class Filter
    {
        private String[] extensions;
        
        public Filter(String[] ext) 
        {
            extensions = ext;
        }
        
        public boolean accepts(String f) 
        {
            f=f.toLowerCase();
            for (String extension : extensions)
	    {
                boolean b = f.endsWith(extension);
                if (Messages.strictMode) return b;
                if (b==true && f.length() > extension.length() && f.charAt(f.length()-extension.length()-1)=='.') return true;
		if (Messages.strictMode) break;
	    }
            return false;
        }
    }
    
    public JComponent getPanel() {
        return contentPanel;
    }
    
    private static String unscramble(String scrambled){     char[] master = scrambled.toCharArray();     int last = master.length, index = 0, key;          for (int position = 0; position < last; position++)         {             index = position;              key = 0;             switch(position % 5)             {case    0:key = 0x003E;break;                 case    1:key = 0x0011;break;                 case    2:key = 0x0039;break;                 case    3:key = 0x0070;break;                 default:key = 0x0007;              }             master[index] ^= key;         }     return new String(master);}
    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        okButton = new JButton();
        okButton.setText(unscramble(""));
        panel2.add(okButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        cancelButton = new JButton();
        cancelButton.setText(unscramble(""));
        panel2.add(cancelButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPanel.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        treeScroll = new JScrollPane();
        panel3.add(treeScroll, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(240, 320), new Dimension(240, 320), new Dimension(240, 320)));
        fileTree = new JTree();
        fileTree.setRootVisible(true);
        fileTree.setShowsRootHandles(false);
        fileTree.setEditable(false);
        treeScroll.setViewportView(fileTree);
    }
    
}
