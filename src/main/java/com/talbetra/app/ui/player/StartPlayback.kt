/*
 * A suspend block that passes its media item to the activity's startPlayer when run on a coroutine
 * scope.
 */
package com.talbetra.app.ui.player

import com.google.android.exoplayer2.MediaItem
import kotlinx.coroutines.CoroutineScope

class StartPlayback(private val activity: PlayerActivity, private val mediaItem: MediaItem) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        activity.startPlayer(mediaItem)
    }
}
