/*
 * Packs many small deferred actions into one Runnable: the int type picks a branch in run, and the
 * two Object fields carry that branch's inputs, cast to the types the branch needs. Type 6 makes
 * the instance the worker of a SerialTaskExecutor. That worker drains the executor's shared queue
 * under the queue lock and reuses object2 to hold the task in progress, which toString reports.
 * Type 4 reposts the same instance on a view's animation frames. Other types forward a value to a
 * callback, future, continuation, connection, channel, PDF view or loader.
 */
package app.concurrent;

import app.pdfcache.ErrorEvent;

import app.lifecycle.ActivityLifecycleHandler;
import app.lifecycle.ActivityRecreator;
import app.lifecycle.ResultFuture;

import app.executor.SerialTaskExecutor;

import app.function.ValueConsumer;

import app.events.ActionCallback;
import app.events.EventSink;
import app.events.ResponseEvent;
import app.events.ResultEvent;

import app.coroutines.SuspendContinuation;

import app.logging.Logger2;

import app.futures.BitTwiddler;

import app.webrtc.call.BackgroundTask;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.projection.MediaProjectionManager;
import android.view.View;

import androidx.biometric.BiometricFragment;
import androidx.biometric.k;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.g_2;

import app.connection.ChannelSession;
import app.connection.ConnectionState;
import app.connection.QueuedMessage;
import app.connection.RtcConnection;

import app.session.ResultHolder;
import app.session.Transcript;

import com.facebook.react.ReactInstanceManager;
import com.fullstory.FS;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.oney.WebRTCModule.n_2;
import com.reactnativerestart.RestartModule;

import app.channel.ChannelHost;
import app.channel.ChannelState;
import app.channel.EventListSource;
import app.channel.RtcChannel;
import app.channel.SendCallback;
import app.channel.SubscriptionTask;

import app.pdfview.PdfViewHolder;
import app.pdferror.RenderError;
import app.tracks.TrackHolder;
import app.requests.BlockingQueueHolder;
import app.requests.HttpRequest;
import app.stats.StatsEntry;
import app.stats.StatsReportFactory;
import app.pdfrender.RenderTask;
import app.calls.CallHolder;
import app.typeface.TypefaceCallback;
import app.pdfscroll.CrashHandler;
import app.analytics.AnalyticsClient;
import app.bridge.ConnectionBridge;
import app.release.ReleaseHandle;
import app.socket.SocketFailure;
import app.loader.AsyncLoader;
import app.emitter.EventData;
import app.emitter.Emitter;
import app.signal.Signal;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TaskRunnable implements Runnable {
	
	/**
	 * Selects the branch in run and toString; values 0 to 28 have their own case in run, and any
	 * other value falls to the AsyncLoader default.
	 */
	public final int type;
	/**
	 * Not final because drainQueue stores the task it is running here and clears it afterwards, so
	 * toString can show it; other types read it as their second input.
	 */
	public Object object2;
	public final Object object;
	
	/**
	 * Note the order: o1 goes to object2 and o2 goes to object, the reverse of the four-argument
	 * constructor.
	 */
	public TaskRunnable(final int kind, final Object o1, final Object o2) {
		type = kind;
		object2 = o1;
		object = o2;
	}
	
	/**
	 * The boolean only tells this overload apart from the three-argument one and is not stored.
	 */
	public TaskRunnable(final Object o1, final Object o2, final int kind, final boolean it) {
		type = kind;
		object = o1;
		object2 = o2;
	}
	
	/**
	 * Builds the type 4 reposting task; fromEscape is not stored.
	 */
	public TaskRunnable(final SwipeDismissBehavior behavior, final View view, final boolean fromEscape) {
		type = 4;
		object = behavior;
		object2 = view;
	}
	
	/**
	 * Builds the type 21 task that hands action to delegate.onEvent; action2 is not stored.
	 */
	public TaskRunnable(final EventSink delegate, final ResponseEvent action, final ActionCallback action2) {
		type = 21;
		object2 = delegate;
		object = action;
	}
	
	/**
	 * Builds the type 6 worker for exec; object2 stays null until drainQueue takes a task.
	 */
	public TaskRunnable(final SerialTaskExecutor exec) {
		type = 6;
		object = exec;
	}
	
	// Runs queued tasks one after another until the queue is empty; restores the interrupt flag on exit.
	public void drainQueue() {
		// Set once this call has claimed the worker, so later passes of the loop skip the claim
		// and only poll.
		boolean hasSetRunning = false;
		// Gathers interrupts seen between tasks so they can be restored once, after the loop ends.
		boolean interruptedDuringTask = false;
		
		try {
			while (true) {
				final SerialTaskExecutor executor = (SerialTaskExecutor)object;
				
				// The state check, the claim and each poll happen under the queue's lock, while
				// the task itself runs outside it so the lock is not held during task code.
				synchronized (executor.queue) {
					if (!hasSetRunning) {
						// another worker is already running
						if (executor.workerState == 4) {
							return;
						}
						
						// Counts drains started, not tasks run: it rises once per successful
						// claim.
						executor.workerRunCount += 1L;
						executor.workerState = 4;
						hasSetRunning = true;
					}
					
					// An empty queue sets the state back to 1 (IDLE) while the lock is still held,
					// which ends the drain.
					object2 = (Runnable)executor.queue.poll();
					if (object2 == null) {
						executor.workerState = 1;
						return;
					}
				}
				
				// Thread.interrupted clears the flag, so an interrupt left over by one task does
				// not reach the next; the flag is recorded here and put back in the finally block.
				interruptedDuringTask |= Thread.interrupted();
				
				try {
					((Runnable)object2).run();
				} catch (final RuntimeException e) {
					// A RuntimeException is logged and the loop goes on with the next task; an
					// Error leaves the loop and is handled by case 6 in run.
					SerialTaskExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + object2, e);
				} finally {
					// Cleared so toString switches back to showing the worker state once the task
					// ends.
					object2 = null;
				}
			}
		} finally {
			if (interruptedDuringTask) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	@Override
	public final void run() {
		switch(type) {
			case 0:
				// Case 0 reads the finished future through BitTwiddler.getDone and routes the
				// outcome to the callback held in object.
				final FutureResultCallback fit1 = (FutureResultCallback)object;
				final CallbackFuture listenable = (CallbackFuture)object2;
				final Object itr;
				
				try {
					itr = BitTwiddler.getDone(listenable);
				} catch (final ExecutionException executionException) {
					// The ExecutionException is unwrapped so onFailure receives the task's own
					// cause.
					fit1.onFailure(executionException.getCause());
					break;
				} catch (final RuntimeException | Error throwable) {
					fit1.onFailure(throwable);
					break;
				}
				// onSuccess sits outside the try, so anything it throws propagates instead of
				// reaching onFailure.
				fit1.onSuccess(itr);
				break;
			case 1:
				final ActivityLifecycleHandler handler = (ActivityLifecycleHandler)object2;
				// Stores the token from object on the handler held in object2.
				handler.currentToken = object;
				break;
			case 2:
				final Application app = (Application)object2;
				app.unregisterActivityLifecycleCallbacks((ActivityLifecycleHandler)object);
				break;
			case 3:
				try {
					// Case 3 calls a stop method by reflection on object2, passing object and
					// false, and adds the reason string only when the method taking that parameter
					// was found.
					final Method recreate1 = ActivityRecreator.performStopWithReason;
					final Object act1 = object;
					final Object conf = object2;
					if (recreate1 != null) {
						recreate1.invoke(conf, act1, false, "AppCompat recreation");
					} else {
						ActivityRecreator.performStop.invoke(conf, act1, false);
					}
				} catch (final RuntimeException runtimeException) {
					// Only a plain RuntimeException whose message starts with "Unable to stop" is
					// rethrown; subclasses, other messages and every other Throwable from the
					// reflective call are dropped.
					if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
						throw runtimeException;
					}
				} catch (final Throwable throwable2) {
				}
				break;
			case 4:
				final SwipeDismissBehavior thisObject = (SwipeDismissBehavior)object;
				final g_2 dragger = thisObject.a;
				// While dragger is non-null and its g() returns true, this same runnable posts
				// itself on the view's next animation frame, so it keeps repeating until that
				// check fails.
				if (dragger != null && dragger.g()) {
					final View thisView = (View)object2;
					final WeakHashMap weakMap = ViewCompat.a;
					thisView.postOnAnimation((Runnable)this);
				}
				break;
			case 5:
				final ResultFuture future1 = (ResultFuture)object2;
				
				try {
					// Case 5 runs the Callable in object and stores its value on the future; a
					// CancellationException cancels the future, any other Exception becomes its
					// error, and an Error propagates.
					future1.setResult(((Callable)object).call());
				} catch (final CancellationException unused) {
					future1.cancelResult();
				} catch (final Exception e) {
					future1.setError(e);
				}
				break;
			case 6:
				try {
					// If drainQueue ends with an Error, the state is set back to 1 (IDLE) under
					// the queue lock before rethrowing; without this it would stay 4 and every
					// later worker would return at once.
					drainQueue();
				} catch (final Error error) {
					synchronized (((SerialTaskExecutor)object).queue) {
						((SerialTaskExecutor)object).workerState = 1;
					}
					throw error;
				}
				break;
			case 7:
				final AnalyticsClient api = (AnalyticsClient)object2;
				final TypefaceCallback b = (TypefaceCallback)api.callback;
				// Skips the call when the client has no callback set.
				if (b != null) {
					b.onTypefaceLoaded((Typeface)object);
				}
				break;
			case 8:
				((ValueConsumer)object2).accept(object);
				break;
			case 9:
				final CallHolder callContainer = (CallHolder)object;
				final RtcChannel channel = (RtcChannel)callContainer.channel;
				final EventListSource eventSink = (EventListSource)callContainer.source;
				final EventSink subType = (EventSink)((TrackHolder)object2).sink;
				final RtcConnection conn = channel.connection;
				// Case 9 sends an "oc" request built from the source's list, with a SendCallback
				// that receives the channel, source and sink.
				final ArrayList params = eventSink.toList();
				final SendCallback sendCb = new SendCallback(channel, eventSink, subType);
				
				// Sent at once only when the connection is Connected, otherwise queued as a
				// QueuedMessage; flush runs in both cases.
				if (conn.state == ConnectionState.Connected) {
					conn.sendRequest("oc", params, null, sendCb);
				} else {
					conn.pendingMessages.add(new QueuedMessage("oc", params, null, sendCb));
				}
				
				conn.flush();
				break;
			case 10:
				// intercepted wraps the continuation with its interceptor, so the failure resumes
				// through that dispatcher rather than inline on this thread.
				final Continuation continuation = IntrinsicsKt.intercepted((SuspendContinuation)object2);
				final Throwable throwable = (Throwable)object;
				final Result.Companion companion = Result.Companion;
				// The throwable in object is wrapped as a failed Result, so the suspended call
				// resumes by throwing it.
				continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(throwable)));
				break;
			case 11:
				final String message = (String)object2;
				final Throwable cause = (Throwable)object;
				// Case 11 always throws, so it needs no break; the exception surfaces on whatever
				// thread runs this runnable.
				throw new RuntimeException(message, cause);
			case 12:
				final ReleaseHandle handle = (ReleaseHandle)object;
				
				try {
					((Runnable)object2).run();
				} finally {
					// release runs in finally, so the handle is freed even when the task in
					// object2 throws.
					handle.release();
				}
				break;
			case 13:
				final k biometricFragmentState = ((BiometricFragment)object).v;
				
				// Creates the field on first use so the success call never runs against null.
				if (biometricFragmentState.e == null) {
					biometricFragmentState.e = new androidx.biometric.j_2();
				}
				biometricFragmentState.e.onAuthenticationSucceeded((androidx.biometric.g_2)object2);
				break;
			case 14:
				final ConnectionBridge bridge1 = (ConnectionBridge)object;
				final ChannelSession sess1 = (ChannelSession)bridge1.link;
				
				// Case 14 ignores messages once the session is closed; otherwise the timer is
				// reset before anything else.
				if (sess1.closed) {
					break;
				}
				
				sess1.resetTimer();
				final Transcript transcript3 = sess1.transcript;
				final String incomingData3 = (String)object2;
				
				// With a transcript present, the text goes straight to handleMessage without frame
				// counting.
				if (transcript3 != null) {
					sess1.handleMessage(incomingData3);
					break;
				}
				
				// a short numeric message only sets the frame count; any other message counts as one frame
				String remaining = null;
				
				labelOne:
				{
					// Examples: "12" sets the frame count to 12 and is not handled as a message;
					// "0" or "-5" parse but change nothing and are dropped; "abc" or the
					// seven-character "1234567" set the count to 1 and go to handleMessage.
					if (incomingData3.length() <= 6) {
						try {
							final int num2 = Integer.parseInt(incomingData3);
							if (num2 > 0) {
								sess1.setFrameCount(num2);
							}
							break labelOne;
						} catch (final NumberFormatException unused3) {
						}
					}
					
					sess1.setFrameCount(1);
					remaining = incomingData3;
				}
				
				if (remaining != null) {
					sess1.handleMessage(remaining);
				}
				break;
			case 15:
				final ConnectionBridge bridge = (ConnectionBridge)object;
				final SocketFailure socketFailure = (SocketFailure)object2;
				
				// An EOF cause is logged as a plain debug line, and any other failure is logged
				// with the failure attached; both paths then close the session through
				// handleClose.
				if (socketFailure.getCause() != null && socketFailure.getCause() instanceof EOFException) {
					final String msg = "WebSocket reached EOF.";
					final ChannelSession sess2 = (ChannelSession)bridge.link;
					final Logger2 logger2 = sess2.logger;
					final Object[] args = {};
					logger2.debug(msg, null, args);
				} else {
					final String msg2 = "WebSocket error.";
					final Throwable throwable2 = socketFailure;
					final ChannelSession sess3 = (ChannelSession)bridge.link;
					final Logger2 logger3 = sess3.logger;
					logger3.debug(msg2, throwable2);
				}
				
				ChannelSession.handleClose((ChannelSession)bridge.link);
				break;
			case 16:
				((ResultHolder)object).pendingTask = null;
				((BackgroundTask)object2).run();
				break;
			case 17:
				final MediaProjectionManager mediaProjManager = (MediaProjectionManager)object;
				// Case 17 asks the system for screen capture; the user's answer comes back to the
				// activity's onActivityResult with the request code read from n_2.g.
				final Intent screenShareIntent = mediaProjManager.createScreenCaptureIntent();
				final int code = n_2.g;
				final Activity activity1 = (Activity)object2;
				activity1.startActivityForResult(screenShareIntent, code);
				break;
			case 18:
				((ChannelHost)object2).listener.onResult(null, true, (ResultEvent)object);
				break;
			case 19:
				final RtcChannel parentChan = (RtcChannel)object;
				final ChannelHost cHost = (ChannelHost)object2;
				final ChannelState subj = cHost.state;
				// Case 19 builds a stats report from the host's settings and queues a
				// SubscriptionTask for the host's state on the parent channel instead of running
				// it here.
				final StatsReportFactory statsReport = StatsReportFactory.create(cHost.settings);
				final SubscriptionTask t1 = new SubscriptionTask(parentChan, subj, statsReport);
				parentChan.enqueue(t1);
				break;
			case 20:
				((ChannelHost)object2).listener.onResult((ResponseEvent)object, false, null);
				break;
			case 21:
				final EventSink sink2 = (EventSink)object2;
				final ResponseEvent resEvent = (ResponseEvent)object;
				// Case 21 passes the event to the sink.
				sink2.onEvent(resEvent);
				break;
			case 22:
				final PdfViewHolder pendingParamsHolder = (PdfViewHolder)object;
				final PDFView pdfView = pendingParamsHolder.pdfView;
				final RenderTask renderRequest = (RenderTask)object2;
				
				// The view's O0 field moves from 2 to 3 on the first result that finds it at 2.
				if (pdfView.O0 == 2) {
					pdfView.O0 = 3;
					
					final CrashHandler scrollBarFadingRunnable = pdfView.s0;
					final int pageCount = pdfView.i0.c;
					
					scrollBarFadingRunnable.getClass();
				}
				
				// Results that are not cacheable are trimmed and offered to the priority queue
				// under its lock; cacheable ones go to the cachedTasks pool.
				if (!renderRequest.cacheable) {
					final ErrorEvent renderingHandler = pdfView.x;
					
					synchronized (renderingHandler.lock) {
						renderingHandler.trimQueue();
						((PriorityQueue)renderingHandler.taskQueue).offer(renderRequest);
					}
				} else {
					final ErrorEvent renderingHandler = pdfView.x;
					final List fRenderRequestPool = (List)renderingHandler.cachedTasks;
					
					synchronized (fRenderRequestPool) {
						while (true) {
							// Evicts from the front, recycling each bitmap, until fewer than 8
							// remain, so the pool holds at most 8 after the add: with 8 entries
							// the oldest goes, leaving 7, and the new one makes 8 again.
							if (((List)renderingHandler.cachedTasks).size() < 8) {
								break;
							}
							
							final List cpy2 = (List)renderingHandler.cachedTasks;
							FS.bitmap_recycle(((RenderTask) cpy2.remove(0)).bitmap);
						}
						
						final List cpy5 = (List)renderingHandler.cachedTasks;
						final Iterator iterator = cpy5.iterator();
						
						boolean alreadyCached = false;
						while (iterator.hasNext()) {
							final Object next = iterator.next();
							
							// Matches use equals, so an equal result already pooled keeps its
							// place and the new one's bitmap is recycled instead of added.
							if (!next.equals(renderRequest)) {
								continue;
							}
							
							alreadyCached = true;
							break;
						}
						
						if (alreadyCached) {
							FS.bitmap_recycle(renderRequest.bitmap);
						} else {
							cpy5.add(renderRequest);
						}
					}
				}
				
				// Invalidates on both paths so the view redraws with the new result.
				pdfView.invalidate();
				break;
			case 23: {
				final PDFView view = ((PdfViewHolder)object).pdfView;
				final CrashHandler model = ((CrashHandler) view.s0);
				final RenderError ex = (RenderError)object2;
				ex.getCause();
				model.getClass();
				ex.getCause();
			}
			break;
			case 24: {
				try {
					final ReactInstanceManager reactInstance = ((ReactInstanceManager)object2);
					// Case 24 rebuilds the React context in the background; any Throwable from
					// that call is caught, and the RestartModule in object is passed to
					// RestartModule.a instead.
					reactInstance.recreateReactContextInBackground();
				} catch (final Throwable throwable5) {
					RestartModule.a((RestartModule)object);
				}
			}
			break;
			case 25:
				try {
					((BlockingQueueHolder)object).queue.put((HttpRequest)object2);
				} catch (InterruptedException e3) {
					Thread.currentThread().interrupt();
				}
				break;
			case 26:
				final ArrayList stats = (ArrayList<StatsEntry>)object2;
				final Iterator statsIter = stats.iterator();
				
				while (statsIter.hasNext()) {
					final StatsEntry entry = (StatsEntry)statsIter.next();
					final ConnectionBridge connBridge = (ConnectionBridge)object;
					
					boolean debugEnabled = false;
					// The debug check runs once per entry, so each entry gets its own "Raising"
					// line only when debug logging is on; raise is called either way.
					if (((Logger2)connBridge.link).logsDebug()) {
						debugEnabled = true;
					}
					
					if (debugEnabled) {
						final String msg4 = "Raising " + entry.toString();
						final Object[] args4 = {};
						final Logger2 logger4 = (Logger2)connBridge.link;
						logger4.debug(msg4, null, args4);
					}
					
					entry.raise();
				}
				break;
			case 27:
				((Emitter)object).deliver((EventData)object2, Unit.INSTANCE);
				break;
			case 28:
				((Emitter)object2).deliver((Signal)object, Unit.INSTANCE);
				break;
			default:
				// Any other type treats object as an AsyncLoader and object2 as its data, sending
				// the data to the cancel or completion handler according to the cancelled flag.
				final AsyncLoader ssss = ((AsyncLoader)object);
				final Object ss = object2;
				
				if (ssss.cancelled.get()) {
					ssss.owner.dispatchOnCancelled(ssss, ss);
				} else {
					ssss.owner.dispatchOnLoadComplete(ssss, ss);
				}
				
				// The status becomes 3 after either handler runs.
				ssss.status = 3;
				break;
		}
	}
	
	@Override
	public final String toString() {
		switch(type) {
			case 0:
				// Type 0 builds a helper named after this class and links a new ConnectionBridge
				// node holding the callback after its tail, so the text includes the callback.
				final Logger2 fit = new Logger2(TaskRunnable.class.getSimpleName());
				final ConnectionBridge obj2 = new ConnectionBridge(19);
				((ConnectionBridge)fit.tail).link = obj2;
				fit.tail = obj2;
				obj2.value = (FutureResultCallback)object;
				return fit.toString();
			case 6:
				final Runnable task = (Runnable)object2;
				String text;
				
				// Type 6 shows the running task while drainQueue has one, otherwise the worker
				// state name; values outside 1 to 4 print "null".
				if (task != null) {
					text = "SequentialExecutorWorker{running=" + task + "}";
				} else {
					final StringBuilder builder = new StringBuilder();
					builder.append("SequentialExecutorWorker{state=");
					
					String stateName;
					switch (((SerialTaskExecutor)object).workerState) {
						case 1:
							stateName = "IDLE";
							break;
						case 2:
							stateName = "QUEUING";
							break;
						case 3:
							stateName = "QUEUED";
							break;
						case 4:
							stateName = "RUNNING";
							break;
						default:
							stateName = "null";
							break;
					}
					
					builder.append(stateName);
					builder.append("}");
					text = builder.toString();
				}
				
				return text;
		}
		
		// Every other type uses Object's default text.
		return super.toString();
	}
}
