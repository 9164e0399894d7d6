package com.jaldarex.privatehour.impl

/**
 * PDF support for the media preview. Its implementation, com.jaldarex.privatehour.utils.PDFUtils,
 * is looked up by name and may be absent (DeferredAction kind 4); this build has none.
 */
interface PDFUtilsInterface
