// Stand-in for Tencent TUIKit's UnReadManager (TUIKit is not served): unread counts kept in memory, observers told of changes.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.config.SysUserConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnReadManager {
    private static final UnReadManager instance = new UnReadManager();

    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private int unreadMsg, unreadSys, unreadTask, uncheck, unreadReport;

    public static UnReadManager getInstance() {
        return instance;
    }

    public void register(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Observer observer) {
        observers.remove(observer);
    }

    public int getUnreadMsg() { return unreadMsg; }
    public int getUnreadSys() { return unreadSys; }
    public int getUnreadTask() { return unreadTask; }
    public int getUncheck() { return uncheck; }
    public int getUnreadReport() { return unreadReport; }

    public void setUnreadSys(int count) { unreadSys = count; notifyObservers(); }
    public void setUnreadTask(int count) { unreadTask = count; notifyObservers(); }
    public void setUncheck(int count) { uncheck = count; notifyObservers(); }
    public void setUnreadReport(int count) { unreadReport = count; notifyObservers(); }

    /** Counts one message received from the given account. */
    public void onReceived(String fromUser) {
        SysUserConfig sys = SysUserConfig.of(fromUser);
        if (sys == null) {
            unreadMsg++;
        } else if (sys == SysUserConfig.SYSTEM_NOTICE) {
            unreadSys++;
        } else if (sys == SysUserConfig.TASK_NOTICE) {
            unreadTask++;
        } else if (sys == SysUserConfig.CHECK_NOTICE) {
            uncheck++;
        } else {
            unreadReport++;
        }
        notifyObservers();
    }

    private void notifyObservers() {
        for (Observer observer : observers) {
            observer.update(0, this);
        }
    }
}
