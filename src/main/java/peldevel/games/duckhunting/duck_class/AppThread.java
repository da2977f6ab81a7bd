package peldevel.games.duckhunting.duck_class;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop: each frame the view steps, then draws when the surface gives a canvas.
 */
public class AppThread extends Thread {
    private final SurfaceHolder holder;
    private final ApplicationView view;
    volatile boolean running = true;

    public AppThread(SurfaceHolder holder, ApplicationView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        while (running) {
            view.update();
            // lockCanvas gives null while the surface is not ready; only the drawing is skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    view.render(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            try {
                sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
