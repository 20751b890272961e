/*
 * Provides the base for toggle actions that each switch the Swing look and feel, plus a static
 * registry with one shared instance per choice. findLookAndFeelAction looks an entry up by name
 * and sets its applet flag. getCurrentLookAndFeelName maps the installed look and feel back to a
 * name, first through the record setApplied leaves and then by class name. Each instance holds the
 * root components that a subclass refreshes after switching.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.util.swing.action.ToggleAction;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public abstract class LookAndFeelAction extends ToggleAction {

    /**
     * Static fields initialise in textual order, so each constant must sit above the arrays that
     * list it; one declared below would leave null in them. SYSTEM and CROSSPLATFORM read their
     * class names from UIManager as soon as this class loads.
     */
    public static LookAndFeelAction SYSTEM = new ClassnameLookAndFeelAction("system", "System", UIManager.getSystemLookAndFeelClassName());
    public static LookAndFeelAction CROSSPLATFORM = new ClassnameLookAndFeelAction("crossplatform", "Cross Platform", UIManager.getCrossPlatformLookAndFeelClassName());
    public static LookAndFeelAction METAL = new MetalLookAndFeelAction();
    public static LookAndFeelAction OCEAN = new MetalLookAndFeelAction("ocean", "Ocean", "ocean");
    public static LookAndFeelAction GTK = new ClassnameLookAndFeelAction("gtk", "GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
    public static LookAndFeelAction WINDOWS = new ClassnameLookAndFeelAction("windows", "Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    public static LookAndFeelAction MOTIF = new ClassnameLookAndFeelAction("motif", "Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    public static LookAndFeelAction ALLOY = new ClassnameLookAndFeelAction("alloy", "Alloy", "com.incors.plaf.alloy.AlloyLookAndFeel");
    public static LookAndFeelAction COMPIERRE = new ClassnameLookAndFeelAction("compierre", "Compierre", "org.compiere.plaf.CompiereLookAndFeel");
    public static LookAndFeelAction JGOODIES = new ClassnameLookAndFeelAction("jgoodies", "JGoodies", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
    public static LookAndFeelAction JTATTOO = new ClassnameLookAndFeelAction("jtattoo", "JTattoo", "com.jtattoo.plaf.smart.SmartLookAndFeel");
    public static LookAndFeelAction KUNSTOFF = new ClassnameLookAndFeelAction("kunstoff", "Kunstoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    public static LookAndFeelAction METOUIA = new ClassnameLookAndFeelAction("metouia", "Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
    public static LookAndFeelAction OYOAHA = new ClassnameLookAndFeelAction("oyoaha", "Oyoaha", "com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel");
    public static LookAndFeelAction SIMPLE = new ClassnameLookAndFeelAction("simple", "Simple", "com.memoire.slaf.SlafLookAndFeel");
    public static LookAndFeelAction SKIN = new ClassnameLookAndFeelAction("skin", "Skin", "com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
    public static LookAndFeelAction SUBSTANCE = new ClassnameLookAndFeelAction("substance", "Substance", "org.pushingpixels.substance.api.SubstanceLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_BUSINESS = new ClassnameLookAndFeelAction("substance-business", "Substance Business", "org.pushingpixels.substance.api.skin.SubstanceBusinessLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_BUSINESSBLUESTEEL = new ClassnameLookAndFeelAction("substance-businessbluesteel", "Substance Business Blue Steel", "org.pushingpixels.substance.api.skin.SubstanceBusinessBlueSteelLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_GRAPHITE = new ClassnameLookAndFeelAction("substance-graphite", "Substance Graphite", "org.pushingpixels.substance.api.skin.SubstanceGraphiteLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_GRAPHITEGLASS = new ClassnameLookAndFeelAction("substance-graphiteglass", "Substance GraphiteGlass", "org.pushingpixels.substance.api.skin.SubstanceGraphiteGlassLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_GRAPHITEAQUA = new ClassnameLookAndFeelAction("substance-graphiteaqua", "Substance GraphiteAqua", "org.pushingpixels.substance.api.skin.SubstanceGraphiteAquaGlassLookAndFeel", true);
    public static LookAndFeelAction SUBSTANCE_MISTAQUA = new ClassnameLookAndFeelAction("substance-mistaqua", "Substance Mist Aqua", "org.pushingpixels.substance.api.skin.SubstanceMistAquaLookAndFeel", true);
    public static LookAndFeelAction THREED = new ClassnameLookAndFeelAction("threed", "ThreeD", "swing.addon.plaf.threeD.ThreeDLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_STANDARD = new SyntheticaLookAndFeelAction("synthetica", "Synthetica", "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_SIMPLE2D = new SyntheticaLookAndFeelAction("synthetica-simple2d", "Simple 2D", "de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLACKEYE = new SyntheticaLookAndFeelAction("synthetica-blackeye", "Black Eye", "de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLACKMOON = new SyntheticaLookAndFeelAction("synthetica-blackmoon", "Black Moon", "de.javasoft.plaf.synthetica.SyntheticaBlackMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLACKSTAR = new SyntheticaLookAndFeelAction("synthetica-blackstar", "Black Star", "de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUEICE = new SyntheticaLookAndFeelAction("synthetica-blueice", "Blue Ice", "de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUEMOON = new SyntheticaLookAndFeelAction("synthetica-bluemoon", "Blue Moon", "de.javasoft.plaf.synthetica.SyntheticaBlueMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUESTEEL = new SyntheticaLookAndFeelAction("synthetica-bluesteel", "Blue Steel", "de.javasoft.plaf.synthetica.SyntheticaBlueSteelLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_CLASSY = new SyntheticaLookAndFeelAction("synthetica-classy", "Classy", "de.javasoft.plaf.synthetica.SyntheticaClassyLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_GREENDREAM = new SyntheticaLookAndFeelAction("synthetica-greendream", "Green Dream", "de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_MAUVEMETALLIC = new SyntheticaLookAndFeelAction("synthetica-mauvemetallic", "Mauve Metallic", "de.javasoft.plaf.synthetica.SyntheticaMauveMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_ORANGEMETALLIC = new SyntheticaLookAndFeelAction("synthetica-orangemetallic", "Orange Metallic", "de.javasoft.plaf.synthetica.SyntheticaOrangeMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_SILVERMOON = new SyntheticaLookAndFeelAction("synthetica-silvermoon", "Silver Moon", "de.javasoft.plaf.synthetica.SyntheticaSilverMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_SKYMETALLIC = new SyntheticaLookAndFeelAction("synthetica-skymetalic", "Sky Metalic", "de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_WHITEVISION = new SyntheticaLookAndFeelAction("synthetica-whitevision", "White Vision", "de.javasoft.plaf.synthetica.SyntheticaWhiteVisionLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_ALUOXIDE = new SyntheticaLookAndFeelAction("synthetica-aluoxide", "Alu Oxide", "de.javasoft.plaf.synthetica.SyntheticaAluOxideLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUELIGHT = new SyntheticaLookAndFeelAction("synthetica-bluelight", "Blue Light", "de.javasoft.plaf.synthetica.SyntheticaBlueLightLookAndFeel");
    public static LookAndFeelAction NIMBUS = new ClassnameLookAndFeelAction("nimbus", "Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
    public static LookAndFeelAction DALTEVEX = new DaltevexLookAndFeelAction();

    public static LookAndFeelAction DALTEVEX_DARK = new DaltevexDarkLookAndFeelAction();
    public static LookAndFeelAction DALTEVEX_LIGHT = new DaltevexLightLookAndFeelAction();
    /**
     * SYNTHETICA_SILVERMOON is declared above, so it is already built when passed here; moving it
     * below this line would pass null.
     */
    public static LookAndFeelAction METABOLICINSIGHT = new MetabolicInsightLookAndFeelAction(SYNTHETICA_SILVERMOON);


    /**
     * Order matters, because findLookAndFeelAction and getCurrentLookAndFeelName both return the
     * first match in this array.
     */
    public static LookAndFeelAction LOOK_AND_FEEL_ACTIONS[] = {
        DALTEVEX,
        DALTEVEX_LIGHT,
        DALTEVEX_DARK,
        METABOLICINSIGHT,
        SYSTEM,
        CROSSPLATFORM,
        METAL,
        OCEAN,
        GTK,
        WINDOWS,
        MOTIF,
        ALLOY,
        COMPIERRE,
        JGOODIES,
        JTATTOO,
        KUNSTOFF,
        METOUIA,
        OYOAHA,
        SIMPLE,
        SKIN,
        SUBSTANCE,
        SUBSTANCE_BUSINESS,
        SUBSTANCE_BUSINESSBLUESTEEL,
        SUBSTANCE_GRAPHITE,
        SUBSTANCE_GRAPHITEGLASS,
        SUBSTANCE_GRAPHITEAQUA,
        SUBSTANCE_MISTAQUA,
        THREED,
        SYNTHETICA_STANDARD,
        SYNTHETICA_ALUOXIDE,
        SYNTHETICA_SIMPLE2D,
        SYNTHETICA_BLACKEYE,
        SYNTHETICA_BLACKMOON,
        SYNTHETICA_BLACKSTAR,
        SYNTHETICA_BLUEICE,
        SYNTHETICA_BLUELIGHT,
        SYNTHETICA_BLUEMOON,
        SYNTHETICA_BLUESTEEL,
        SYNTHETICA_CLASSY,
        SYNTHETICA_GREENDREAM,
        SYNTHETICA_MAUVEMETALLIC,
        SYNTHETICA_ORANGEMETALLIC,
        SYNTHETICA_SILVERMOON,
        SYNTHETICA_SKYMETALLIC,
        SYNTHETICA_WHITEVISION,
        NIMBUS,
    };

    /**
     * Holds the same entries as SYNTHETICA_LOOK_AND_FEEL_ACTIONS, with NIMBUS added at the end.
     */
    public static LookAndFeelAction SYNTH_LOOK_AND_FEEL_ACTIONS[] = {
        SYNTHETICA_STANDARD,
        SYNTHETICA_ALUOXIDE,
        SYNTHETICA_SIMPLE2D,
        SYNTHETICA_BLACKEYE,
        SYNTHETICA_BLACKMOON,
        SYNTHETICA_BLACKSTAR,
        SYNTHETICA_BLUEICE,
        SYNTHETICA_BLUELIGHT,
        SYNTHETICA_BLUEMOON,
        SYNTHETICA_BLUESTEEL,
        SYNTHETICA_CLASSY,
        SYNTHETICA_GREENDREAM,
        SYNTHETICA_MAUVEMETALLIC,
        SYNTHETICA_ORANGEMETALLIC,
        SYNTHETICA_SILVERMOON,
        SYNTHETICA_SKYMETALLIC,
        SYNTHETICA_WHITEVISION,
        NIMBUS,
    };


    public static LookAndFeelAction SYNTHETICA_LOOK_AND_FEEL_ACTIONS[] = {
        SYNTHETICA_STANDARD,
        SYNTHETICA_ALUOXIDE,
        SYNTHETICA_SIMPLE2D,
        SYNTHETICA_BLACKEYE,
        SYNTHETICA_BLACKMOON,
        SYNTHETICA_BLACKSTAR,
        SYNTHETICA_BLUEICE,
        SYNTHETICA_BLUELIGHT,
        SYNTHETICA_BLUEMOON,
        SYNTHETICA_BLUESTEEL,
        SYNTHETICA_CLASSY,
        SYNTHETICA_GREENDREAM,
        SYNTHETICA_MAUVEMETALLIC,
        SYNTHETICA_ORANGEMETALLIC,
        SYNTHETICA_SILVERMOON,
        SYNTHETICA_SKYMETALLIC,
        SYNTHETICA_WHITEVISION,
    };


    public static LookAndFeelAction PROFILEPLOT_LOOK_AND_FEEL_ACTIONS[] = {
        SYNTHETICA_ALUOXIDE,
        SYNTHETICA_BLACKEYE,
        SYNTHETICA_BLUELIGHT,
        SYNTHETICA_WHITEVISION
    };

    /**
     * Returns the first entry in LOOK_AND_FEEL_ACTIONS whose name equals lookAndFeelName and whose
     * exist() is true, or null. lookAndFeelName must not be null, because equals is called on it.
     * The applet flag is written on the shared instance before exist() is checked, so it persists
     * even when that entry is then skipped. A name match with exist() false keeps the scan going.
     */
    public static LookAndFeelAction findLookAndFeelAction(String lookAndFeelName, boolean applet) {
        for (LookAndFeelAction lookAndFeel : LOOK_AND_FEEL_ACTIONS) {
            if (lookAndFeelName.equals(lookAndFeel.getName())) {
                lookAndFeel.setApplet(applet);
                if (lookAndFeel.exist()) {
                    return lookAndFeel;
                }
            }
        }
        return null;
    }

    /**
     * Maps the installed look and feel back to an action name: the entry applied last while its
     * look and feel is still installed, else the first entry with its class name. Returns null if
     * nothing matches.
     */
    public static String getCurrentLookAndFeelName() {
        // Uses reference comparison, so once a different LookAndFeel object is installed, even one
        // of the same class, the record no longer counts and the class-name scan decides.
        if (applied != null && UIManager.getLookAndFeel() == appliedLookAndFeel) {
            return applied.getName();
        }
        String currentClassname = UIManager.getLookAndFeel().getClass().getName();
        for (LookAndFeelAction lookAndFeel : LOOK_AND_FEEL_ACTIONS) {
            // The base getClassname returns null and equals(null) is false, so entries that don't
            // override it can only be named through the applied record above.
            String classname = lookAndFeel.getClassname();
            if (currentClassname.equals(classname)) {
                return lookAndFeel.getName();
            }
        }
        return null;
    }

    /**
     * The entry applied last and the look and feel it installed, for the entries that share the
     * Metal class and differ only in their theme.
     */
    private static LookAndFeelAction applied;
    /**
     * Both fields are static, so one record is shared by every entry; only setApplied writes them.
     */
    private static LookAndFeel appliedLookAndFeel;

    /**
     * Null until setRootComponents is called; DaltevexDarkKunststoffLookAndFeelAction checks for
     * null before iterating it.
     */
    protected Iterable<Component> rootComponents;
    protected ResourcesModel resourcesModel;
    private final String name;
    protected final String description;
    /**
     * findLookAndFeelAction and DaltevexDarkLookAndFeelAction set this before running an entry;
     * DaltevexDarkKunststoffLookAndFeelAction skips the global Daltevex initialisation when it is
     * true.
     */
    private boolean applet = false;

    /**
     * Passes label to super and builds the description from it: label "Nimbus" gives "Nimbus Look
     * and Feel". A subclass that calls putValue(SHORT_DESCRIPTION, ...) after super replaces this
     * value.
     */
    public LookAndFeelAction(String name, String label) {
        super(label);
        this.name = name;
        this.description = label + " Look and Feel";

        putValue(ToggleAction.SHORT_DESCRIPTION, description);
    }

    public void setRootComponents(Iterable<Component> rootComponents) {
        this.rootComponents = rootComponents;
    }

    /**
     * A null or empty array, or one whose first element is null, yields an empty list; null
     * elements after the first are kept. Otherwise each iterator() call wraps the same array with
     * Arrays.asList, a view, so later writes into the caller's array show up on later iterations.
     */
    public void setRootComponents(final Component... components) {
        if (components != null && components.length > 0 && components[0] != null) {
            this.rootComponents = new Iterable<Component>() {
                public Iterator<Component> iterator() {
                    return  Arrays.asList(components).iterator();
                }
            };
        } else {
            rootComponents = Collections.<Component>emptyList();
        }
    }

    /**
     * Records this entry as the one applied, with the look and feel installed now.
     */
    protected void setApplied() {
        // Writes both statics together so the pair always matches; call this after setLookAndFeel
        // so the recorded object is the newly installed one.
        applied = this;
        appliedLookAndFeel = UIManager.getLookAndFeel();
    }

    public void setResourcesModel(ResourcesModel model) {
        this.resourcesModel = model;
    }

    public String getName() {
        return name;
    }

    public String getClassname() {
        return null;
    }

    /**
     * This look and feel requires the library to be installed.
     *
     * @return  True, if this look and feel exists/installed, false otherwise.
     */
    public abstract boolean exist();

    /**
     * Returns false for any entry that doesn't override it.
     */
    public boolean active() {
        return false;
    }

    /**
     * Only stores the flag; it takes effect when a subclass reads isApplet() in actionPerformed.
     */
    public void setApplet(boolean applet) {
        this.applet = applet;
    }

    public boolean isApplet() {
        return applet;
    }

}
