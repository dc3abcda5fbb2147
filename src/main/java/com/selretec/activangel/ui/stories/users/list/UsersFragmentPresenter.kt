/*
 * Drives the users list: initialize subscribes to the interactor's user stream, turns each
 * emission into UsersListItem rows tagged with the selected device id, caches them in users and
 * sends them to the view. Positions from the view index that cache, so they must match the list
 * last shown. Two bags split lifetimes: disposeBag holds the list stream and is cleared by
 * pauseRefresh, while requestsBag holds deletes and the sync timer until viewDestroyedCompletely.
 * selectedDeviceId switches clicks between showing a user's linked device and linking the user to
 * that device.
 */
package com.selretec.activangel.ui.stories.users.list

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.sync.ISyncManager
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.ui.stories.users.list.model.UsersListItem
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UsersFragmentPresenter @Inject constructor(
        private val usersInteractor: IUsersInteractor,
        private val syncManager: ISyncManager,
        private val schedulerProvider: ISchedulerProvider) : BasePresenter<UsersFragmentContract.View>(), UsersFragmentContract.Presenter {

    private var selectedDeviceId: String? = null
    /**
     * Stays empty until the first emission after skip(1); a position outside it throws.
     */
    private var users: List<UsersListItem> = ArrayList()

    /**
     * Set for each emission that arrives while no view is attached, so updateIfNeeded can send the
     * cached list later.
     */
    private var isUIUpdateNeeded: Boolean = false
    /**
     * Deletes and the sync loader's timer: kept through pauseRefresh, released when the view is
     * destroyed.
     */
    private val requestsBag = CompositeDisposable()

    // UsersFragmentContract.Presenter
    override fun initialize(selectedDeviceId: String?) {
        this.selectedDeviceId = selectedDeviceId

        // Disposes earlier subscriptions so repeated initialize or resumeRefresh calls don't stack
        // list streams.
        pauseRefresh()

        // The first emission is dropped, so only later ones reach users and the view.
        val disposable = usersInteractor
                .listAllUsers()
                .skip(1)
                .map { userModels -> userModels.map { UsersListItem(it, selectedDeviceId) } }
                .doOnNext { userItems ->  this.users = userItems}
                .doOnNext { isUIUpdateNeeded = (view == null) }
                .subscribeOn(schedulerProvider.ui())
                .subscribe(
                        Consumer { userItems ->
                            Logger.d("Users list update")
                            view?.updateUsers(userItems)
                        },
                        Consumer { view?.updateUsers(users) }
                )

        disposeBag.add(disposable)
    }

    override fun pauseRefresh() {
        disposeBag.clear()
    }

    override fun viewDestroyedCompletely() {
        super.viewDestroyedCompletely()
        requestsBag.clear()
    }

    override fun resumeRefresh() {
        initialize(selectedDeviceId)
    }

    override fun updateIfNeeded() {
        if (isUIUpdateNeeded) {
            view?.updateUsers(users)
            isUIUpdateNeeded = false
        }
    }

    override fun itemClicked(position: Int) {
        val user = users[position]

        // Browse mode: shows the user's linked device, or a no-device message when none is
        // returned.
        if (selectedDeviceId == null) {
            usersInteractor.loadLinkedDevice(user.id)?.let {
                view?.loadDeviceDetails(it)
            } ?: run {
                view?.showNoLinkedDevice()
            }
        } else {
            if (selectedDeviceId != null) {
                // A failed link is only logged; the view is not told.
                if (!usersInteractor.updateLinkedDevice(user.id, selectedDeviceId!!)) {
                    Logger.e("Unable to update user with device")
                }
            } else {
                Logger.e("Unable to update user with device")
            }
        }
    }

    override fun onMoreOptionClicked(position: Int) {
        val user = users[position]
        // canUserDeleted is true only in browse mode.
        view?.showMoreOptions(position, user.isFollowed, (selectedDeviceId == null) )
    }

    override fun onEditSelected(position: Int) {
        view?.loadUserDetails(users[position].id)
    }

    override fun onDeleteSelected(position: Int, isConfirmed: Boolean) {
        val user = users[position]

        if (!isConfirmed) {
            view?.confirmDelete(position, user.name, user.isFollowed)
            return
        }

        // Followed users are unfollowed instead of deleted.
        val disposable = if (user.isFollowed) {
            usersInteractor.unfollowUser(user.id)
        } else {
            usersInteractor.deleteUser(user.id)
        }.subscribe(
                Action { Logger.d("User delete success") },
                Consumer { Logger.e("User delete failed: $it") }
        )

        // Kept in requestsBag, so pauseRefresh lets the request finish.
        requestsBag.add(disposable)
    }

    override fun forceSync() {
        syncManager.forceSync()

        // Hides the loader after a fixed 5 seconds, whatever the sync result, also when the screen
        // was paused meanwhile.
        val disposable = Observable
                .timer(5, TimeUnit.SECONDS)
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        Consumer { view?.hideSyncLoader() }
                )
        requestsBag.add(disposable)
    }
}
