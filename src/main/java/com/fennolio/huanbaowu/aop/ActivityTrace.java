/*
 * Wraps methods that carry the two annotations below. One advice drops a call made within 500 ms
 * of the last allowed one. The other runs a call only when logged in and otherwise opens the login
 * route from the calling screen.
 */
package com.fennolio.huanbaowu.aop;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.router.Routers;
import com.fennolio.huanbaowu.app.App;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ActivityTrace {

    /**
     * Shared by every CheckTime method, so a call to one also blocks the others for 500 ms.
     */
    long lastCallTime = 0L;

    @Pointcut("execution(@com.fennolio.huanbaowu.aop.CheckLogin * *(..))")
    public void checkLogin() {
    }

    @Pointcut("execution(@com.fennolio.huanbaowu.aop.CheckTime * *(..))")
    public void checkTime() {
    }

    // Skips the call if the previous one ran less than 500 ms ago.
    @Around("checkTime()")
    public void aroundCheckTime(ProceedingJoinPoint joinPoint) throws Throwable {
        // E.g. last run at 1000 ms: a call at 1400 is dropped, one at 1500 runs.
        if (System.currentTimeMillis() - lastCallTime >= 500L) {
            lastCallTime = System.currentTimeMillis();
            joinPoint.proceed();
        }
    }

    // Runs the call only when logged in; otherwise opens the login page.
    @Around("checkLogin()")
    public void aroundCheckLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        if (App.isLogin()) {
            joinPoint.proceed();
        } else {
            // Targets that are neither a Fragment nor an Activity get no call and no login page.
            if (joinPoint.getTarget() instanceof Fragment) {
                Fragment fragment = (Fragment) joinPoint.getTarget();
                Routers.open(fragment.getActivity(), "huanbaowu://login");
            } else if (joinPoint.getTarget() instanceof Activity) {
                Routers.open((Activity) joinPoint.getTarget(), "huanbaowu://login");
            }
        }
    }

}
