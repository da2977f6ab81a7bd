package peldevel.games.duckhunting.duck_class;

/**
 * Options page state; isOptionTouch asks the view to return to the options page on its next step.
 */
public class Options {
    public static boolean isAboutPage = false;
    public static boolean isHelpPage = false;
    public static boolean isOptionTouch = false;
}
