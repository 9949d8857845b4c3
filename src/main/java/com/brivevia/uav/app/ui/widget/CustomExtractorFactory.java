package com.brivevia.uav.app.ui.widget;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

/**
 * Extractors for StreamPlayer's RTMP sources: an RTMP stream carries FLV, so only the FLV
 * extractor is offered and no format sniffing across the other containers takes place.
 */
public class CustomExtractorFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new FlvExtractor()};
    }
}
