package de.solvonia.toolbar;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ButtonUI;

/**
 * Simple builder (fluent API) for toolbars.
 *
 * <code>builder.createGroupContainer().withProperty("JButton.buttonType", "segmentedRoundRect")
 *  .withSegmentation(true).withFocusPainting(false).add(reloadButton)
 * .add(downloadButton).add(stopButton).close();</code>
 */
public class ToolbarBuilder extends AbstractSegmentedToolbarBuilder<ToolbarBuilder, JComponent> {

    /**
     * Constructor.
     */
    public ToolbarBuilder() {
        // Builds on a new JToolBar, whose default orientation is horizontal.
        super();
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     */
    public ToolbarBuilder(JToolBar component) {
        // Orientation is read from the given toolbar. Passing the same toolbar as a plain
        // JComponent assumes horizontal instead.
        super(component);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     */
    public ToolbarBuilder(JComponent component) {
        super(component);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     */
    public ToolbarBuilder(JComponent component, int orientation) {
        super(component, orientation);
    }

    /**
     * Constructor.
     *
     * @param component Toolbar for buttons.
     * @param orientation Orientation.
     * @param uiclass UI.
     */
    public ToolbarBuilder(JComponent component, int orientation, Class<? extends ButtonUI> uiclass) {
        super(component, orientation, uiclass);
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected ToolbarBuilder(ToolbarBuilder parent, JComponent component) {
        super(parent, component);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ToolbarBuilder createGroup(JComponent component) {
        // The group copies orientation, UI class, factory, focus painting, segmentation and the
        // client properties. A null component makes it add into this builder's toolbar.
        return new ToolbarBuilder(this, component);
    }

}
