/*
 * Maps the stored theme number and the full-screen flag to a style resource. Numbers 1–8 select a
 * full-screen variant, and 2–8 select a windowed one.
 */
package com.game.good.skat;

public class ThemeManager {
    public static int getTheme(int theme, boolean isFullScreen) {
        if(isFullScreen) {
            switch (theme) {
                case 1:
                    return R.style.ThemeDefaultFull;
                case 2:
                    return R.style.ThemeDefaultLightFull;
                case 3:
                    return R.style.ThemeDefaultDayNightFull;
                case 4:
                    return R.style.ThemeBaseFull;
                case 5:
                    return R.style.ThemeHoloFull;
                case 6:
                    return R.style.ThemeHoloLightFull;
                case 7:
                    return R.style.ThemeMaterialFull;
                case 8:
                    return R.style.ThemeMaterialLightFull;
                default:
                    // Any number outside 1–8 falls back to the windowed ThemeDefault, even in full
                    // screen. For example, theme 0 with full screen gives ThemeDefault.
                    return R.style.ThemeDefault;
            }
        } else {
            switch (theme) {
                case 2:
                    return R.style.ThemeDefaultLight;
                case 3:
                    return R.style.ThemeDefaultDayNight;
                case 4:
                    return R.style.ThemeBase;
                case 5:
                    return R.style.ThemeHolo;
                case 6:
                    return R.style.ThemeHoloLight;
                case 7:
                    return R.style.ThemeMaterial;
                case 8:
                    return R.style.ThemeMaterialLight;
                default:
                    // Windowed mode has no case 1, so theme 1 lands here with every unknown
                    // number.
                    return R.style.ThemeDefault;
            }
        }
    }
}
