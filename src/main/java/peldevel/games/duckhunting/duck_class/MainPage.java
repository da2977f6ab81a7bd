package peldevel.games.duckhunting.duck_class;

/**
 * Home page state; isHomeTouch asks the view to return to the home page on its next step.
 */
public class MainPage {
    public static boolean isOptionPage = false;
    public static boolean isHomeTouch = false;
}
