/*
 * Bundles many unrelated callbacks into one class. Each secondary constructor fixes a kind number
 * and stores two collaborators as target and argument, and each interface method casts them back
 * according to that kind. The interface a caller registers the instance under decides which method
 * runs, so an instance is only usable through the method that matches its constructor. Navigation
 * selection and popup menu clicks branch on kind explicitly. Execute,
 * onAcknowledgePurchaseResponse and onComplete never check kind, and get and then send any kind
 * they do not name to their second branch.
 */
package app.listeners

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.customview.widget.Openable
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.LruGarbageCollector
import com.google.firebase.firestore.model.mutation.MutationBatchResult
import com.google.firebase.firestore.remote.GrpcCallProvider
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor
import `in`.sytatra.billing.BillingRepository5
import `in`.sytatra.core_module.ratings_and_share_app.AppReviewManager
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.ObjectsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import java.io.IOException
import java.util.Date

/**
 * The primary constructor is private, so kind is only set by the secondary constructors below.
 * Within the branch for its own kind, each cast matches the pair that constructor took.
 */
class CallbackDispatcher private constructor(val kind: Int, val target: Any, val argument: Any): NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection<Any?>, Supplier<Any?>, Continuation<Any?, Any?>, AcknowledgePurchaseResponseListener, OnCompleteListener<Any?>, PopupMenu.OnMenuItemClickListener  {
    /**
     * Kind 0 is the navigation-view selection handled in onNavigationItemSelected.
     */
    constructor(navController: NavController, navigationView: NavigationView): this(0, navController, navigationView)
    /**
     * Kind 1 backs execute, which loads the event batch for the stored transport context.
     */
    constructor(transportBackend: Uploader, transportContext: TransportContext): this(1, transportBackend, transportContext)
    /**
     * Kinds 2 and 3 back get, which forwards the pair to LocalStore.d or LocalStore.b.
     */
    constructor(localStore: LocalStore, mutationBatchResult: MutationBatchResult): this(2, localStore, mutationBatchResult)
    constructor(localStore: LocalStore, lruGarbageCollector: LruGarbageCollector): this(3, localStore, lruGarbageCollector)
    /**
     * Kinds 4 and 5 back then. Kind 4 turns a channel result into a call, and kind 5 records the
     * outcome of a fetch stamped with the date.
     */
    constructor(grpcCallProvider: GrpcCallProvider, methodDescriptor: MethodDescriptor<*, *>): this(4, grpcCallProvider, methodDescriptor)
    constructor(configFetchHandler: ConfigFetchHandler, date: Date): this(5, configFetchHandler, date)
    /**
     * Kind 6 backs the purchase acknowledgement callback, and kind 7 backs the review-info
     * completion.
     */
    constructor(purchase: Purchase, repository: BillingRepository5): this(6, purchase, repository)
    constructor(reviewManager: AppReviewManager, activity: Activity): this(7, reviewManager, activity)
    /**
     * Kind 9 is a second drawer-selection handler that navigates by item id and closes the drawer.
     */
    constructor(navController: NavController, activity: NewBaseActivity): this(9, navController, activity)
    /**
     * Kind 10 backs the popup menu of an object in the objects list.
     */
    constructor(fragment: ObjectsFragment, uccwObject: UccwObject<*, *>): this(10, fragment, uccwObject)

    /**
     * Kind is not checked, so an instance built with any other constructor fails the field read or
     * the casts here. The field is looked up again on each call.
     */
    override fun execute(): Any? {
        // The uploader's event store is private in the served library; it is read as the SDK's
        // own lambda reads it.
        val eventStore = Uploader::class.java.getDeclaredField("eventStore")
            .apply { isAccessible = true }.get(target) as EventStore
        return eventStore.loadBatch(argument as TransportContext)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val navController = target as NavController
                val navigationView = argument as NavigationView
                val builder = NavOptions.Builder().apply {
                    // Single-top keeps a second copy of the destination off the top of the back
                    // stack.
                    setLaunchSingleTop(true)
                }
                // Both !! throw NullPointerException when there is no current destination or when
                // it has no parent graph.
                val graph = navController.currentDestination!!.parent!!
                // Activity destinations get view animation resources. Every other node, including
                // an id not found in the graph (findNode gives null), gets the animator set.
                if (graph.findNode(item.getItemId()) is ActivityNavigator.Destination) {
                    builder.setEnterAnim(R.anim.nav_default_enter_anim)
                        .setExitAnim(R.anim.nav_default_exit_anim)
                        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                } else {
                    builder.setEnterAnim(R.animator.nav_default_enter_anim)
                        .setExitAnim(R.animator.nav_default_exit_anim)
                        .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                }
                // Items whose order carries the secondary category bit are pushed on the current
                // stack. All other items pop back to the graph's start destination, keeping it.
                if ((item.getOrder() and Menu.CATEGORY_SECONDARY) == 0) {
                    // Menu.CATEGORY_SECONDARY is 0x30000, so either of its bits skips the pop.
                    // Order 0x10000 gives 0x10000 and stacks, while order 5 gives 0 and pops to
                    // the start destination.
                    builder.setPopUpTo(navController.graph.startDestination, false)
                }
                val options = builder.build()
                // Navigate throws IllegalArgumentException for an id the graph cannot reach, and
                // that is reported as an unselected item instead of crashing.
                return try {
                    navController.navigate(item.getItemId(), null, options, null)
                    // Selected only if the item's destination is now the current one
                    val destination = navController.currentDestination
                    // The walk goes up through parent graphs, so an item whose id is a nested
                    // graph counts as selected while any destination inside it is current.
                    destination != null && generateSequence(destination) { it.parent }.any { it.id == item.getItemId() }
                } catch (e: IllegalArgumentException) {
                    false
                }.also { success ->
                    if (success) {
                        // The container is dismissed only after a successful selection. An
                        // Openable parent such as a DrawerLayout is closed; otherwise a
                        // bottom-sheet behaviour on the view is hidden; with neither, nothing is
                        // dismissed.
                        val parent = navigationView.getParent()
                        if (parent is Openable) {
                            parent.close()
                        } else {
                            ((navigationView.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)?.apply {
                                setState(BottomSheetBehavior.STATE_HIDDEN)
                            }
                        }
                    }
                }
            }
            9 -> {
                // The bare cast smart-casts argument for the binding access below, and throws if
                // the instance was not built with the activity constructor.
                argument as NewBaseActivity
                val navController = target as NavController
                // The grant-permissions item is redirected to the permissions bottom-sheet
                // destination. Every other item id is used directly as a destination id.
                if (item.itemId == R.id.grantPermissions) {
                    navController.navigate(R.id.fixPermissionsBottomSheetDialog, null, null, null)
                } else {
                    navController.navigate(item.itemId, null, null, null)
                }
                // This runs only after navigate returns, closing the drawer from its start edge.
                argument.binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        // Kind 9 always reports the item as selected. Kind 0 returns its own result above.
        return true
    }

    /**
     * The repository is refreshed only when the acknowledgement returned OK and the stored
     * purchase is in the purchased state. Any other response code, or a pending purchase, leaves
     * it untouched. Kind is not checked.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && (target as Purchase).purchaseState == Purchase.PurchaseState.PURCHASED) {
            (argument as BillingRepository5).let { repository: BillingRepository5 ->
                repository.connectionState.value = true
                repository.queryPurchases()
            }
        }
    }

    /**
     * The review flow is launched only when the review-info request succeeded. A failed task is
     * dropped without a retry, and kind is not checked.
     */
    override fun onComplete(task: Task<Any?>) {
        target as AppReviewManager
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo: ReviewInfo = task.result as ReviewInfo
            target.context.let {
                // Falls back to the stored context itself when applicationContext is null.
                val context = it.applicationContext ?: it
                ReviewManagerFactory.create(context)
            }.apply {
                // Proceed to launch In-App Review dialog ...
                val flow = launchReviewFlow(argument as Activity, reviewInfo)
                // The completion listener is empty, so the outcome of the review flow is not
                // observed.
                flow.addOnCompleteListener { }
            }
        }
    }

    /**
     * Only kind 10 reacts, and only to copy and delete. Every other kind or item id does nothing,
     * yet the click is always reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            10 -> {
                val fragment = target as ObjectsFragment
                val uccwObject = argument as UccwObject<*, *>
                val itemId = item.itemId
                if (itemId == R.id.action_copy) {
                    var propertyString: String? = null
                    try {
                        // Copy round-trips the properties through JSON, so the new object gets its
                        // own deserialized properties instance. A write failure leaves
                        // propertyString null and skips the copy.
                        propertyString = MyApplication.jsonWriter.writeValueAsString(uccwObject.properties)
                    } catch (e: IOException) {
                    }
                    if (propertyString != null) {
                        try {
                            // The reader uses the runtime class of the properties, not the
                            // declared base type, so subclass fields survive the round trip.
                            val reader = MyApplication.jsonReader.forType(uccwObject.properties.javaClass)
                            val skin = fragment.skin
                            // With no skin loaded the copy is dropped silently.
                            if (skin != null) {
                                val properties = reader.readValue<UccwObjectProperties>(propertyString)

                                // The !! throws if the factory returns null for these properties.
                                val newObject: UccwObject<*, *> = UccwObjectFactory.createObjectFromProperties(skin, properties)!!
                                // The copy is placed after the existing non-hotspot objects. With
                                // 3 of them in the skin, it gets drawing order 4.
                                properties.setDrawingOrder(UccwSkinUtils.countNonHotspotObjects(skin) + 1)

                                newObject.skin = skin
                                // LiveData.postValue hands the value to the main thread, so
                                // observers may see the new object after this method returns.
                                fragment.editorViewModel.selectedObjectLiveData.postValue(newObject)
                            }
                        } catch (e: IOException) {
                        }
                    }
                } else if (itemId == R.id.action_delete) {
                    // Deletion is deferred to the fragment's confirmation step instead of removing
                    // the object here.
                    fragment.showDeleteConfirmation(uccwObject)
                }
            }
        }
        return true
    }

    /**
     * Kind 2 forwards to LocalStore.d. Every other kind, including 3, goes to LocalStore.b with an
     * LruGarbageCollector cast.
     */
    override fun get(): Any? {
        return when (kind) {
            2 -> LocalStore.d(target as LocalStore, argument as MutationBatchResult)
            else -> LocalStore.b(target as LocalStore, argument as LruGarbageCollector)
        }
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val grpcCallProvider = target as GrpcCallProvider
                val methodDescriptor = argument as MethodDescriptor<*, *>
                // Task.getResult throws if the channel task failed, so the failure propagates. On
                // success a new call is made for the descriptor, with grpcCallProvider.c as the
                // second argument.
                return Tasks.forResult((task.result as ManagedChannel).newCall(
                    methodDescriptor, grpcCallProvider.c))
            }
            else -> {
                target as ConfigFetchHandler
                val fetchTime = argument as Date
                // A success stores status -1 with the fetch time, a throttled failure stores 2,
                // and any other failure stores 1. A failed task with no exception writes nothing.
                // Each write holds the lock on h.b.
                if (task.isSuccessful) {
                    val metadataClient = target.h
                    synchronized(metadataClient.b) {
                        // Status and time go through one editor, so they are applied together.
                        metadataClient.a.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val fetchException: Exception? = task.exception
                    if (fetchException != null) {
                        if (fetchException is FirebaseRemoteConfigFetchThrottledException) {
                            val metadataClient = target.h
                            synchronized(metadataClient.b) {
                                metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadataClient = target.h
                            synchronized(metadataClient.b) {
                                metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
            }
        }
        // For kind 5 the incoming task is returned unchanged, so the next step in the chain still
        // sees the fetch outcome.
        return task
    }
}
