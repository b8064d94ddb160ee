/*
 * Polls the scanner once a second until found becomes true. The receiver sets found on a match. If
 * ten ticks pass without one, this task sets found itself and posts 0 (or 1 in a second pass) to
 * timeoutHandler.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;

/**
 * 轮询扫描状态，10次未找到设备后通知超时
 */
class ScanTimeoutTask implements Runnable
{
    final BluetoothScanner scanner;

    ScanTimeoutTask(BluetoothScanner scanner)
    {
        this.scanner = scanner;
    }

    @Override
    public void run()
    {
        scanner.elapsed = 0;
        while (!scanner.found)
        {
            // 每隔1秒尝试查找蓝牙设备一次
            LogUtil.debug(scanner.logTag, (new StringBuilder()).append("Try to detect device ").append(scanner.elapsed).toString());
            // 10秒后未查找到智能钥匙，停止查找
            if (scanner.elapsed >= 10)
            {
                // Setting found is what ends this loop. The thread sleeps once more after posting,
                // then exits when elapsed reaches 11.
                if (scanner.secondPass){
                    scanner.found = true;
                    scanner.timeoutHandler.sendEmptyMessage(1);
                }else {
                    scanner.found = true;
                    scanner.timeoutHandler.sendEmptyMessage(0);
                }
            }
            AppUtil.sleep(1000L);
            scanner.elapsed++;
        }
    }
}
