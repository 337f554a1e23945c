package de.solvonia.toolbar;

import com.bric.swing.toolbar.CustomizedToolbar;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Builds toolbars which can be modified by Bricks CustomizedToolbar. 
 *
 * @param <V> Type of the specific builder.
 */
public abstract class AbstractCustomizedToolbarBuilder<V extends AbstractCustomizedToolbarBuilder>
        extends AbstractSegmentedToolbarBuilder<V, CustomizedToolbar> {

    /**
     * Customizable components.
     */
    protected List<JComponent> components;

    /**
     * Layout after customization.
     */
    protected List<String> layout;

    /**
     * Toolbar name.
     */
    protected String toolbarName;

    /**
     * Constructor. 
     *
     * @param toolbarName Name for this customized toolbar.
     */
    public AbstractCustomizedToolbarBuilder(String toolbarName) {
        // The CustomizedToolbar is built by getToolbar(), so the top level has no toolbar yet.
        this.toolbar = null;
        this.toolbarName = toolbarName;
        this.components = new ArrayList<>();
        this.layout = new ArrayList<>();
    }

    /**
     * Constructor.
     *
     * @param parent Parent builder.
     * @param component The toolbar.
     */
    protected AbstractCustomizedToolbarBuilder(V parent, JComponent component) {
        super(parent, component);
        // A group without a container of its own records into its parent's lists.
        this.components = (component == null) ? parent.components : new ArrayList<>();
        this.layout = (component == null) ? parent.layout : new ArrayList<>();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public V addSeperator() {
        // Separators are kept only as layout entries. No separator component is created, so the
        // component factory is not used here.
        layout.add("|");
        return getBuilder();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public V addSeperator(Dimension dimension) {
        // The dimension is ignored, so a sized separator gives the same layout entry as a plain
        // one.
        return addSeperator();
    }

    /**
     * Add a gap.
     * 
     * @return Builder.
     */
    public V addGap() {
        layout.add(" ");
        return getBuilder();
    }

    /**
     * Add a flexible gap.
     *
     * @return Builder.
     */
    public V addFlexibleGap() {
        layout.add("\t");
        return getBuilder();
    }

    /**
     * Hide the last added component.
     * 
     * @return Builder.
     */
    public V hide() {
        // Removes the last layout entry, whether it is a component, gap or separator. The
        // component itself stays in the component list. Does nothing on an empty layout.
        if(this.layout.size() > 0) {
            this.layout.remove(this.layout.size() - 1);
        }
        return getBuilder();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void addImpl(JComponent component) {
        // A group with a container, its own or its parent's, adds into it through the segmented
        // path. Otherwise the component is only recorded for the CustomizedToolbar, without
        // segmentation.
        if(toolbar != null) {
            super.addImpl(component);
        } else {
            components.add(component);
            // The layout refers to components by name. An unnamed one gets its 1-based position,
            // e.g. the third component gets "3".
            if(component.getName() == null) {
                component.setName(components.size() +"");
            }
            layout.add(component.getName());
        }
        
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CustomizedToolbar getToolbar() {
        // A new CustomizedToolbar is built from the current lists on every call.
        return new CustomizedToolbar(components.toArray(new JComponent[components.size()]),
                layout.toArray(new String[layout.size()]), toolbarName);
    }
}
