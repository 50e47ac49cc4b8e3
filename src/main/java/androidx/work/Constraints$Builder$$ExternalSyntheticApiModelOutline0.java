/*
 * Static helpers that forward each call unchanged to a platform method on the given job service or
 * foreground service, so callers reach these Service and JobService methods through one class.
 */
package androidx.work;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.foreground.SystemForegroundService;

public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {
    public static Application getServiceApplication(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    public static Context getServiceApplicationContext(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    /**
     * The boolean becomes jobFinished's reschedule flag: true asks the system to run the job again
     * later.
     */
    public static void finishJob(SystemJobService systemJobService, JobParameters jobParameters, boolean z) {
        systemJobService.jobFinished(jobParameters, z);
    }

    /**
     * Uses the three-argument startForeground overload, whose last argument is the foreground
     * service type; that overload exists only from API level 29.
     */
    public static void startForegroundNotification(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }
}
