/*
 * Plays a bundled sound once through a single-stream SoundPool and runs a one-second vibration.
 * The soundActive and vibrating flags make a repeat start stop the previous sound or vibration
 * first. A coroutine on the main dispatcher ends each vibration after 1000 ms.
 */
package unnamed

import android.content.Context
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationHelper(private val context: Context) {
    private val soundPool = SoundPool.Builder().setMaxStreams(1).build()
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var soundId = 0
    private var soundActive = false
    private var vibrating = false
    val scope = CoroutineScope(Dispatchers.Main)
    fun startSound() {
        if (soundActive) stopSound()
        try {
            val fd = context.assets.openFd("y1981.wav")
            soundId = soundPool.load(fd, 1)
            // load returns before decoding finishes, so playback waits for this listener; loop 0
            // plays the sound once at full volume.
            soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
                pool.play(soundId, 1F, 1F, 1, 0, 1F)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        soundActive = true
    }

    fun stopSound() {
        soundPool.stop(soundId)
        soundPool.unload(soundId)
        soundActive = false
    }

    fun stopVibration() {
        vibrator.cancel()
        vibrating = false
    }

    fun startVibration() {
        if (vibrating) stopVibration()
        // The pattern waits 0 ms and then vibrates for 1000 ms; the -1 repeat index means no
        // repeat.
        val timings = longArrayOf(0, 1000)
        val vibrationEffect = VibrationEffect.createWaveform(timings, -1)
        vibrator.vibrate(vibrationEffect)
        vibrating = true
        // Cancels the vibrator after the same 1000 ms and clears the vibrating flag.
        scope.launch {
            delay(1000)
            stopVibration()
        }
    }
}
