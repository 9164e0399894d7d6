// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private there) under a short package
// name: how a media source is handed to the extractor and to the metadata retriever.
package model

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface AdModelListener {
    fun setExtractorSource(extractor: MediaExtractor, source: Any)
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any)
}
