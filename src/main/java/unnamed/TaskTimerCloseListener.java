/*
 * Finishes the timer task activity when the view it listens to is clicked, closing that screen.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.TaskTimerActivity;

public class TaskTimerCloseListener implements View.OnClickListener {

    final TaskTimerActivity activity;
    public TaskTimerCloseListener (TaskTimerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
