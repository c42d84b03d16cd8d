/*
 * Draws an audio level meter as a horizontal or vertical row of colored cells on a Swing panel,
 * configured from an int array and a string table. A level arrives either through setLevel or as a
 * named component event whose value is parsed as an integer; either way it is stored and a repaint
 * is requested. paintComponent fills an offscreen image with the background color and calls
 * paintLevels. paintLevels lights cells from the start of the bar up to the fraction level /
 * MAX_LEVEL of the bar length, coloring each as low, mid or high by its position against two
 * thresholds. drawBevel gives the trough and cells their light and dark edges.
 */
package com.cyveria.karaokeapplet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;

import javax.swing.JPanel;

/*
 *  LevelIndicator
 */
public class RecordingLevelIndicatorCyveria extends JPanel implements InterfaceComponentListener
{
    /**
     * Raw level compared against MAX_LEVEL when painting; 0 lights no cells, because the first
     * cell test 8 >= 0 breaks at once.
     */
    private int level = 0;
    /**
     * Computed in applySettings as (width - 10) / 8, so a width of 290 gives 35.
     */
    private int horizontalCells = 0;
    /**
     * Computed as height / 8, so the default height of 20 gives 2, and the vertical loop then runs
     * only for i = 1.
     */
    private int verticalCells = 0;
    /**
     * Start-to-start spacing of cells; with cellSize 7 this leaves a one-pixel gap between cells.
     */
    private static final int cellPitch = 8;
    private static final int leftMargin =5;
    private static final int cellSize=7;
    private static final int barThickness = 5;
    /**
     * Full-scale level: thresholds and the current level are divided by it to get fractions of the
     * bar length.
     */
    private static final int MAX_LEVEL = 32768;
    
    private Image buffer;
    private Graphics bufferGraphics;
    /**
     * Fraction of the bar length where the low band ends, e.g. a table value of 16384 gives 0.5.
     */
    private double lowThreshold;
    private double highThreshold;
    
    /**
     * A darker shade of the background, used for the trough behind the cells.
     */
    private Color barColor;
    // the colors to use
    private int backgroundColor;
    private int lowColor;
    private int midColor;
    private int highColor;
    
    /**
     * True draws the horizontal beveled bar; false draws the vertical bar.
     */
    private boolean framed;
    
    // Dimensions
    private int width = 290; // preferred with and height
    private int height = 20; // preferred with and height
    
    private Hashtable strings = null;
    
    /**
     * The size is set before applySettings runs, so the initial size uses the default 290 by 20
     * even when params give another width.
     */
    public RecordingLevelIndicatorCyveria(Hashtable strings,int[] params) 
    {
        super();
        this.setSize(width, height);
        this.strings = strings;
        applySettings(params);
        this.setOpaque(false);
        this.setDoubleBuffered(true);
    }
    
    /**
     * A null table makes containsKey throw; inside applySettings that exception is caught and
     * printed.
     */
    private String lookup(String key, String def)
    {
        if (strings.containsKey(key)) return (String)strings.get(key);
        else return def;
    }
    
    /**
     * params needs at least five entries: background, low, mid and high colors as RGB ints, then
     * the width. A failed parse or a short array stops the assignments at that point, leaving
     * later fields at their previous values.
     */
    public void applySettings(int[] params) 
    {
        try 
        {            
            lowThreshold = (double)Integer.parseInt(lookup(unscramble(""),unscramble(""))) / MAX_LEVEL;
            highThreshold = (double)Integer.parseInt(lookup(unscramble(""),unscramble(""))) / MAX_LEVEL;
            backgroundColor = params[0];
            barColor = new Color(backgroundColor).darker();
            lowColor = params[1];
            midColor = params[2];
            highColor = params[3];
            width =  params[4];
            height =  Integer.parseInt(lookup(unscramble(""),unscramble("")));
            framed =  (Boolean.valueOf(lookup(unscramble(""),unscramble(""))).booleanValue());
        }
        catch (Exception e) 
            {e.printStackTrace();}     
        // Placed after the catch, so the cell counts are recomputed even when some settings
        // failed.
        this.horizontalCells = (width - 2*leftMargin)/ cellPitch;
        verticalCells = height / cellPitch;
    }
    
    public void reset()
    {
    }
    public void start(){}
    public void stop(){}
    /*
     Sets the current level and repaints the indicator
     */
    public void setLevel(int level)
    {
        this.level=level;
        repaint();
    }
    
    private void paintLevels(Graphics graphics)
    {
        int i;
        // getWidth is overridden below to return this field, so painting keeps the configured
        // width rather than the laid-out width.
        width=getWidth();
        
        int cellX, cellY;
        
        cellX= this.leftMargin; //cell x,y is the upper left corner of each cell
        // The trough starts one pixel above the cells so it frames them.
        cellY= this.leftMargin-1; // one pixel above the margin
        
        // draw bar, horizontal
        
        if (framed) //framed
        {
            graphics.setColor(barColor);
            graphics.fillRect(leftMargin, cellY,  width-leftMargin*3, cellSize);
            drawBevel(graphics, barColor, leftMargin, cellY, width-2*leftMargin, cellY+cellSize, false);
            
            Color lowBarColor = new Color(lowColor);
            Color midBarColor = new Color(midColor);
            Color highBarColor = new Color(highColor);
            // Cell i spans x from leftMargin + (i-1)*8 + 1. The loop stops at the first i with i*8
            // >= width*level/32768; for width 290 and level 16384 the limit is 145, so cells 1 to
            // 18 are lit.
            for (i = 1; i < horizontalCells; i++)
            {
                if (Messages.strictMode) return;
                // draw cell
                if (i*cellPitch >= (width*level / MAX_LEVEL)) break;
                // The test i*8 > 5 lets the first cell (8) qualify. A cell whose position equals a
                // threshold exactly satisfies neither neighboring band and is skipped.
                if ((i*cellPitch < (width*lowThreshold)) && (i*cellPitch > leftMargin))
                {
                    graphics.setColor(lowBarColor);
                    cellX =leftMargin + ((i-1) * cellPitch)+1;
                    graphics.fillRect(cellX,leftMargin,cellSize,barThickness);
                    drawBevel(graphics, lowBarColor, cellX, leftMargin, cellX+cellSize, leftMargin +barThickness, true);
                    if (!Messages.strictMode) continue;
                }
                if ((i*cellPitch < (width*highThreshold)) && (i*cellPitch > (width*lowThreshold)))
                {
                    graphics.setColor(midBarColor);
                    cellX =leftMargin + ((i-1) * cellPitch)+1;
                    graphics.fillRect(cellX,leftMargin,cellSize,barThickness);
                    drawBevel(graphics, midBarColor, cellX, leftMargin, cellX+cellSize, leftMargin +barThickness, true);
                    if (!Messages.strictMode) continue;
                }
                // The high band ends before width - 10, keeping cells inside the right margin.
                if ((i*cellPitch < (width-2*leftMargin)) && (i*cellPitch > (width*highThreshold)))
                {
                    graphics.setColor(highBarColor);
                    cellX =leftMargin + ((i-1) * cellPitch)+1;
                    graphics.fillRect(cellX,leftMargin,cellSize,barThickness);
                    drawBevel(graphics, highBarColor, cellX, leftMargin, cellX+cellSize, leftMargin +barThickness, true);
                }
            }
            if (!Messages.strictMode) return;
        }
        // else unframed
        // draw bar, vertically.
        graphics.setColor(barColor);
        // Vertical trough, with gray lines drawn along its top and left edges.
        graphics.fillRect(leftMargin-1,leftMargin+2,cellSize,height-(2*leftMargin)+1);
        graphics.setColor(Color.gray);
        graphics.drawLine(leftMargin-1,leftMargin+2,leftMargin+barThickness-1,leftMargin+2);
        graphics.drawLine(leftMargin-1,leftMargin+2,leftMargin-1,height-leftMargin+1);
        // Vertical cells are placed at y = height - i*8, so they fill upward from the bottom.
        for (i = 1; i < verticalCells; i++)
        {
            // draw cell
            if ((i*cellPitch) >= (height*level / MAX_LEVEL)) break;
            {
                //color
                graphics.setColor(new Color(lowColor));
                if (((i*cellPitch) < (height*lowThreshold)) && ((i*cellPitch) > leftMargin))
                    graphics.fillRect(leftMargin,height-(i*cellPitch),barThickness,cellSize);
                graphics.setColor(new Color(midColor));
                if (((i*cellPitch) < (height*highThreshold)) && ((i*cellPitch) > (height*lowThreshold)))
                    graphics.fillRect(leftMargin,height-(i*cellPitch),barThickness,cellSize);
                graphics.setColor(new Color(highColor));
                if (((i*cellPitch) < height-leftMargin) && ((i*cellPitch) > (height*highThreshold)))
                    graphics.fillRect(leftMargin,height-(i*cellPitch),barThickness,cellSize);
            }
            if (Messages.strictMode) break;
        }
    }
    
    /**
     * Drawing into an image and copying it in one drawImage call avoids showing the half-drawn
     * meter.
     */
    public void paintComponent(Graphics graphics)
    {
        buffer = createImage(width, height);
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(new Color(backgroundColor));
        bufferGraphics.fillRect( 0, 0, getSize().width, getSize().height );
        this.paintLevels(bufferGraphics);
        bufferGraphics.dispose();
        graphics.drawImage(buffer, 0,0, this);
    }
    
    public String getLabel() { return unscramble(""); }
    
    /**
     * Events without a name are ignored. A value that does not parse is logged and sets the level
     * to 0.
     */
    public void onComponentEvent(InterfaceComponentEvent event)
    {           
        if (event.hasName())
        {
            String name = event.getName();
            String value = event.getValue();

            if( name.equals(unscramble("") ) )
            {
                int level = 0;
                try {
                    // Trimming lets a value with surrounding whitespace still parse.
                    level = Integer.parseInt(value.trim());
                } catch (NumberFormatException e) { System.out.println(unscramble("")+e);e.printStackTrace(); }
                this.setLevel(level);
            }
        }
    }
    
    /**
     * Returns the configured width, which paintComponent and paintLevels use instead of the actual
     * component size.
     */
    public int getWidth(){return this.width;}
    
    /**
     * The corners are given as inclusive coordinates. Raised cells get a light top-left and dark
     * bottom-right edge; recessed ones swap the two shades.
     */
    public void drawBevel(Graphics graphics, Color color, int x1, int y1, int x2, int y2, boolean up)
    {
        Color brighter = null;
        Color darker = null;
        if (up)
        {
            brighter = color.brighter();
            darker = color.darker();
        }
        else // reversed (recessed)
        {
            brighter = color.darker();
            darker = color.brighter();
        }
        // upper left corner
        graphics.setColor(brighter);
        graphics.drawLine(x1, y1, x2, y1);
        graphics.drawLine(x1, y1, x1, y2);
        // lower right corner
        graphics.setColor(darker);
        graphics.drawLine(x2, y1, x2, y2);
        graphics.drawLine(x1, y2, x2, y2);
    }

    /**
     * XORs each character with a key that repeats every five positions; applying it twice returns
     * the input.
     */
    private static String unscramble(String scrambled){     char[] master = scrambled.toCharArray();     int last = master.length, index = 0, key;          for (int position = 0; position < last; position++)         {             index = position;              key = 0;             switch(position % 5)             {case    0:key = 0x0020;break;                 case    1:key = 0x000E;break;                 case    2:key = 0x005F;break;                 case    3:key = 0x003C;break;                 default:key = 0x002A;              }             master[index] ^= key;         }     return new String(master);}
}
