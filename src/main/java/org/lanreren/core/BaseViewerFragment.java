/*
 * Shows a single document in a fragment. onCreateView gets a decode service from the subclass,
 * wires the zoom, decoding-progress and current-page models into a DocumentView, and places that
 * view in a FrameLayout. onViewCreated then opens the file at AppConfig.pdfFilePath and moves to
 * page 0. The decode service is shared by these steps, and onDestroy recycles it and clears it.
 * Lifecycle and menu callbacks are also reported to VdsAgent.
 */
package org.lanreren.core;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.AppConfig;

import java.io.File;

import org.lanreren.core.events.CurrentPageListener;
import org.lanreren.core.events.DecodingProgressListener;
import org.lanreren.core.models.CurrentPageModel;
import org.lanreren.core.models.DecodingProgressModel;
import org.lanreren.core.models.ZoomModel;
import org.lanreren.core.views.PageViewZoomControls;

@Instrumented
public abstract class BaseViewerFragment extends Fragment implements CurrentPageListener, DecodingProgressListener
{
    /**
     * These ids are matched against the selected item's id in onOptionsItemSelected.
     */
    private static final int MENU_EXIT = 0;
    private static final int MENU_GOTO = 1;
    /**
     * This is set by initDecodeService through the subclass factory and set back to null in
     * onDestroy.
     */
    private DecodeService decodeService;
    private DocumentView documentView;
    private CurrentPageModel currentPageModel;
    private ViewerPreferences viewerPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run first, because the lines below configure the service. If the view is
        // rebuilt while the fragment lives, the existing service is kept.
        initDecodeService();

        final ZoomModel zoomModel = new ZoomModel();
        final DecodingProgressModel progressModel = new DecodingProgressModel();
        // The fragment registers with both the progress model and the page model, so it receives
        // their events through the listener interfaces it implements.
        progressModel.addEventListener(this);
        currentPageModel = new CurrentPageModel();
        currentPageModel.addEventListener(this);
        documentView = new DocumentView(getActivity(), zoomModel, progressModel, currentPageModel);
        // Registering the view on the zoom model lets zoom changes reach the view.
        zoomModel.addEventListener(documentView);
        documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // The service and the view are linked to each other here. Both links must exist before
        // initDatas opens the document.
        decodeService.setContentResolver(getActivity().getContentResolver());
        decodeService.setContainerView(documentView);
        documentView.setDecodeService(decodeService);
        viewerPreferences = new ViewerPreferences(getActivity());
        FrameLayout main = createMainContainer();
        main.addView(documentView);
        return main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so decodeService and documentView are already set when the
        // document is opened.
        initDatas();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initDatas(){

        // The value of AppConfig.pdfFilePath is used directly as the file path of the document to
        // open.
        Uri uri = Uri.fromFile(new File(AppConfig.pdfFilePath));
        try {
            // If open throws, the page change and showDocument below are skipped.
            decodeService.open(uri);
            documentView.goToPage(0);
            documentView.showDocument();
        } catch (Exception e) {
            // Failures while opening the document are printed, and the viewer stays blank
            e.printStackTrace();
        }
    }

    private PageViewZoomControls createZoomControls(ZoomModel zoomModel)
    {
        PageViewZoomControls zoomControls = new PageViewZoomControls(getActivity(), zoomModel);
        zoomControls.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        zoomModel.addEventListener(zoomControls);
        return zoomControls;
    }

    private FrameLayout createMainContainer()
    {
        return new FrameLayout(getActivity());
    }

    private void initDecodeService() {
        // The guard keeps one service per fragment until onDestroy clears the field.
        if (decodeService == null) {
            decodeService = createDecodeService();
        }
    }

    private void setFullScreenMenuItemText(MenuItem menuItem)
    {
        menuItem.setTitle("Full screen " + (menuItem.isChecked() ? "on" : "off"));
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only an unknown id sets this to false, which reports the item as unhandled to the
        // caller.
        boolean handled = true;
        // Each branch reports to VdsAgent the same click result that the method returns.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case MENU_EXIT:
                System.exit(0);
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case MENU_GOTO:
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                VdsAgent.handleClickResult(new Boolean(false));
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        // The field is null if no service was created. Clearing it lets initDecodeService build a
        // new service later.
        if (decodeService != null) {
            decodeService.recycle();
            decodeService = null;
        }
        super.onDestroy();
    }

    /**
     * Subclasses choose the decoder here. It is called only when no service exists yet.
     */
    protected abstract DecodeService createDecodeService();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
