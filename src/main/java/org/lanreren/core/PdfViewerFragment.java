package org.lanreren.core;

/**
 * Shows the PDF at AppConfig.pdfFilePath, pages given by DecodeService.
 */
public class PdfViewerFragment extends BaseViewerFragment {
    @Override
    protected DecodeService createDecodeService() {
        return new DecodeService();
    }
}
