package org.lanreren.core;

/**
 * Shows the PDF at AppConfig.userName, pages rendered by the platform PdfRenderer.
 */
public class PdfViewerFragment extends BaseViewerFragment {
    @Override
    protected DecodeService createDecodeService() {
        return new DecodeService();
    }
}
