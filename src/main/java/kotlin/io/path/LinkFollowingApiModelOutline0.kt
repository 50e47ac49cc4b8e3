/*
 * Writes the profile and level fields of a caller's MediaCodecInfo.CodecProfileLevel in place,
 * without creating a new object.
 */
package kotlin.io.path

import android.media.MediaCodecInfo

object LinkFollowingApiModelOutline0 {
  /**
   * JvmStatic lets Java callers invoke these as plain static methods.
   */
  @JvmStatic
  fun setProfile(codecProfileLevel: MediaCodecInfo.CodecProfileLevel, profile: Int) {
    codecProfileLevel.profile = profile
  }

  @JvmStatic
  fun setLevel(codecProfileLevel: MediaCodecInfo.CodecProfileLevel, level: Int) {
    codecProfileLevel.level = level
  }
}
