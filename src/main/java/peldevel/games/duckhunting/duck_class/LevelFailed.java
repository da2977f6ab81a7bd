package peldevel.games.duckhunting.duck_class;

import android.content.Context;

/**
 * The level-failed screen; ApplicationView shows it while isLevelFailed is set.
 */
public class LevelFailed {
    Context context;

    public LevelFailed(Context context) {
        this.context = context;
    }
}
