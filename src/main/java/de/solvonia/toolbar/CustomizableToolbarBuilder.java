package de.solvonia.toolbar;

import javax.swing.JComponent;

/**
 * ToolbarBuilder base on Brics CustomizedToolbar.
 */
public class CustomizableToolbarBuilder extends AbstractCustomizedToolbarBuilder<CustomizableToolbarBuilder> {
    
    /**
     * Constructor.
     * 
     * @param toolbarName Name for this customized toolbar.
     */
    public CustomizableToolbarBuilder(String toolbarName) {
        super(toolbarName);
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected CustomizableToolbarBuilder(CustomizableToolbarBuilder parent, JComponent component) {
        super(parent, component);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CustomizableToolbarBuilder createGroup(JComponent component) {
        // A group made with a null component shares this builder's toolbar and lists. A group with
        // a container adds straight into it.
        return new CustomizableToolbarBuilder(this, component);
    }
}
