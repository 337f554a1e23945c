package de.solvonia.toolbar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;

/**
 * Builds toolbars with segmented buttons.
 *
 * @param <V> Type of the builder.
 * @param <T> Type of the toolbar.
 */
public abstract class AbstractSegmentedToolbarBuilder<V extends AbstractSegmentedToolbarBuilder, T extends JComponent>
        extends AbstractToolbarBuilder<V, T> {
       
    // FIRST and LAST are configured by orientation in initBuilder(), per builder
    protected String FIRST, LAST, MID = "middle", ONLY = "only";

    /**
     * Constructor.
     */
    public AbstractSegmentedToolbarBuilder() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param toolbar Toolbar for buttons.
     */
    public AbstractSegmentedToolbarBuilder(JToolBar toolbar) {
        super(toolbar);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     */
    public AbstractSegmentedToolbarBuilder(JComponent component) {
        super(component);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     */
    public AbstractSegmentedToolbarBuilder(JComponent component, int orientation) {
        super(component, orientation);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     * @param uiclass UI.
     */
    public AbstractSegmentedToolbarBuilder(JComponent component, int orientation, Class<? extends ButtonUI> uiclass) {
        super(component, orientation, uiclass);
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected AbstractSegmentedToolbarBuilder(V parent, JComponent component) {
        super(parent, component);
        // Copied after the superclass constructor because the field initializer resets
        // segmentation to false once that constructor returns.
        this.segmentation = parent.segmentation;
    }
            
    /**
     * Client property for the horizontal segment position of a button.
     */
    protected static final String HORIZONTAL_POSITION = "JButton.segmentHorizontalPosition";

    /**
     * Client property for the vertical segment position of a button.
     */
    protected static final String VERTICAL_POSITION = "JButton.segmentVerticalPosition";

    /**
     * Buttons.
     */
    protected List<AbstractButton> buttons = new ArrayList<>();

    /**
     * Button segmentation. 
     */
    protected boolean segmentation = false;

    /**
     * Runs from the base constructor after orientation is set, so FIRST and LAST match it. Any
     * orientation other than VERTICAL uses left and right.
     */
    @Override
    protected void initBuilder() {
        super.initBuilder();
        
        // position names depend on the orientation
        if(orientation == SwingConstants.VERTICAL) {
            FIRST = "top";
            LAST = "bottom";
            
        } else {
            FIRST = "left";
            LAST = "right";
        }
    }
        
    /**
     * Enable or disable the segmentation of buttons. 
     *
     * @param segmentation The segmentation.
     * @return Builder.
     */
    public V withSegmentation(boolean segmentation) {
        this.segmentation = segmentation;
        return getBuilder();
    }
        
    /**
     * {@inheritDoc}
     */
    @Override
    protected void addImpl(JComponent component) {
        super.addImpl(component);

        // Only group builders segment. Buttons added at top level and non-button components get no
        // position, even with segmentation on.
        if ((parent != null) && (segmentation) && (component instanceof AbstractButton)) {
            buttons.add((AbstractButton) component);
            // Positions are rewritten as buttons arrive. One button is ONLY; with two they are
            // FIRST and LAST; a third turns the second into MID and becomes LAST itself.
            if (buttons.size() <= 1) {
                applyPosition(component, ONLY);

            } else { // reset all positions for previous and current component
                applyPosition(buttons.get(buttons.size() - 2), (buttons.size() > 2) ? MID : FIRST);
                applyPosition(component, LAST);
            }
        }
    }

    /**
     * Apply a segmentation position to a button.
     * 
     * @param button Button.
     * @param position Position.
     */
    protected void applyPosition(JComponent button, String position) {
        // Does nothing while segmentation is off. The crossing axis is always set to ONLY. The
        // combined key maps FIRST, LAST and MID to first, last and middle, and anything else to
        // only, whichever orientation is active.
        if (segmentation) {
            if (orientation == SwingConstants.HORIZONTAL) {
                button.putClientProperty(HORIZONTAL_POSITION, position);
                button.putClientProperty(VERTICAL_POSITION, ONLY);
            } else {
                button.putClientProperty(VERTICAL_POSITION, position);
                button.putClientProperty(HORIZONTAL_POSITION, ONLY);
            }

            // Apple specific
            button.putClientProperty("JButton.segmentPosition",
                    ((position.equals(FIRST)) ? "first" : ((position.equals(LAST) ? "last" : ((position.equals(MID)) ? "middle" : "only")))));

        }
    }
}
