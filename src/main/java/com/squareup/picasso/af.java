/*
 * Thread pool for b_2 tasks whose core and maximum sizes are set together, starting at 3.
 * a(NetworkInfo) resizes it by connection: 4 on Wi-Fi, WiMAX or Ethernet, 3 on LTE, HSPA+ or
 * eHRPD, 2 on UMTS, CDMA or EVDO, and 1 on GPRS or EDGE. It uses 3 when disconnected or unknown.
 * submit wraps each task in a_2, so the PriorityBlockingQueue orders waiting work by a_2's
 * comparison.
 */
package com.squareup.picasso;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ClassName af
 *extends ThreadPoolExecutor 
 * @Description 线程阻塞池子 b_2为任务对象
 */
class af extends ThreadPoolExecutor {
	// 默认线程数
	private static final int a = 3;
	/**
	 * The queue is unbounded, so offers never fail and no thread beyond the core size is started.
	 */
	af() {
		/*
		 * 参数：若任务没达到线程池最小数（corepool）则当有任务进来时就会很快启。当小于最大线程数（maxpool）且大于最小线程数（corepool），则当有任务进来时，就会加入阻塞器中，如果当加入得量达不到最大值（blockQueue）才来添加（一般比blockQueue大一些，当达到最大值，就会报错）但此时会等待keepAliveTime才会没有任务就会销毁一些线程直到corepool
		 * 
		 * */
		super(a, a, 0, TimeUnit.MILLISECONDS,
				new PriorityBlockingQueue<Runnable>(),
				// 创建新线程时使用的工厂
				new at.e());
	}

	void a(NetworkInfo info) {
		if (info == null || !info.isConnectedOrConnecting()) {
			// Null or unconnected info falls back to the default of 3 threads.
			a(a);
			return;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
		case ConnectivityManager.TYPE_WIMAX:
		case ConnectivityManager.TYPE_ETHERNET:
			a(4);
			break;
		case ConnectivityManager.TYPE_MOBILE:
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_LTE: // 4G
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				a(3);
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				a(2);
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
			case TelephonyManager.NETWORK_TYPE_EDGE:
				a(1);
				break;
			default:
				a(a);
			}
			break;
		default:
			a(a);
		}
	}

	private void a(int threadCount) {
		setCorePoolSize(threadCount);
		setMaximumPoolSize(threadCount);
	}

	@Override
	public Future<?> submit(Runnable task) {
		// Each task must be a b_2; any other Runnable fails the cast with ClassCastException.
		a_2 ftask = new a_2((b_2) task);
		execute(ftask);
		return ftask;
	}

	/* 
	 *  ThreadPoolExecutor 将根据 corePoolSize 和 maximumPoolSize 设置的边界自动调整池大小。
	 *  当新任务在方法 execute(java.lang.Runnable) 中提交时，如果运行的线程少于 corePoolSize，
	 *  则创建新线程来处理请求，即使其他辅助线程是空闲的。如果运行的线程多于 corePoolSize 而少于 
	 *  maximumPoolSize，则仅当队列满时才创建新线程。如果设置的 corePoolSize 和 maximumPoolSize 相同，
	 *  则创建了固定大小的线程池。如果将 maximumPoolSize 设置为基本的无界值（如 Integer.MAX_VALUE），
	 *  则允许池适应任意数量的并发任务。在大多数情况下，核心池大小和最大池大小只是在创建时设置，不过也可以使用 setCorePoolSize(int) 和
	 *  setMaximumPoolSize(int) 进行动态更改
	*/
	private static final class a_2 extends
			FutureTask<b_2> implements Comparable {
		private final b_2 a;

		@Override
		public int compareTo(Object another) {
			return a((a_2) another);
		}

		public a_2(b_2 action) {
			// 任务不需要返回结果
			super(action, null);
			this.a = action;
		}
		/**
		 * Higher n() ordinal sorts first, and ties fall back to ascending a.a. For example,
		 * ordinals 0 and 2 give 2, placing this after the other, while equal ordinals with a.a
		 * values 5 and 7 give -2, placing this first.
		 */
		public int a(a_2 another) {
			Picasso.d p1 = a.n();
			Picasso.d p2 = another.a.n();

			//按优先级从大到小排列，优先级相同时按序号排列
			return (p1 == p2) ? a.a - another.a.a
					: p2.ordinal() - p1.ordinal();
		}
	}
}
