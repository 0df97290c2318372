package in.sytatra.basemodule;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public abstract class GTMActivity extends BaseActivity {

    public interface ContainerListener {
        void containerAvailable();
    }

    /**
     * The application class must extend BaseMyApplication, or the cast throws ClassCastException.
     */
    public void loadGTMContainer(String googleTagManagerContainer, int containerId,
                                 final ContainerListener containerListener) {
        TagManager tagManager = ((BaseMyApplication) getApplication()).getTagManager();
        // Set verbose logging for GTM so you know whether your tags are firing or not.
        tagManager.setVerboseLoggingEnabled(true);
        PendingResult<ContainerHolder> pendingResult =
                tagManager.loadContainerPreferFresh(googleTagManagerContainer, containerId);
        // Waits at most 2 seconds for a result.
        pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                // On a failure status nothing is stored and the listener is not called. The
                // previous holder, if any, stays.
                if (containerHolder.getStatus().isSuccess()) {
                    // update it's internal cache, from the container
                    containerHolder.refresh();
                    // set it,
                    ((BaseMyApplication) getApplication()).setContainerHolder(containerHolder);
                    // then make it available, if there is a listener attached
                    if (containerListener != null) {
                        // Called only after the holder is stored, so the listener can read it from
                        // the application.
                        containerListener.containerAvailable();
                    }
                }
            }
        }, 2, TimeUnit.SECONDS);
    }
}
