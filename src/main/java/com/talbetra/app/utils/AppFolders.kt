/*
 * Returns filesDir/parts/<partId>, creating the parts folder but not the part's own entry.
 */
package com.talbetra.app.utils

import android.content.Context
import java.io.File

object AppFolders {
    fun getPartFolder(context: Context, partId: Long) =
        File(File(context.filesDir, "parts").apply { mkdirs() }, "$partId")
}
