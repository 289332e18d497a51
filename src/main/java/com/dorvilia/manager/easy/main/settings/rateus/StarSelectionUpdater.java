/*
 * Applies one tap on a star. It recomputes every star's selected flag from the tapped index and
 * refills the shared snapshot list. It then sets the feedback state in RateUsDialogKt from the new
 * selected count and hands any positive count to trackStarRating in a coroutine. The list, scope,
 * tapped index and tapped entity are fixed at construction, and each invoke returns Unit.
 */
package com.dorvilia.manager.easy.main.settings.rateus;

import ComposeCallbacks.ValueSupplier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StarSelectionUpdater implements ValueSupplier {
    public final SnapshotStateList stars;
    public final CoroutineScope scope;
    public final int selectedIndex;
    public final StarEntity starEntity;

    public StarSelectionUpdater(SnapshotStateList snapshotStateList, CoroutineScope coroutineScope, int i, StarEntity starEntity) {
        this.stars = snapshotStateList;
        this.scope = coroutineScope;
        this.selectedIndex = i;
        this.starEntity = starEntity;
    }

    @Override
    public final Object invoke() {
        StarEntity starEntity;
        SnapshotStateList list = SnapshotStateKt.mutableStateListOf();
        SnapshotStateList snapshotStateList = stars;
        // The copy holds the same StarEntity objects, so the flags set below also change the
        // entities the original list holds.
        list.addAll(snapshotStateList);
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // i goes negative only after int overflow, and then throwIndexOverflow throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            starEntity = (StarEntity) next;
            int selectedCount = RateUsDialogKt.countSelectedStars();
            int selectedIndex = this.selectedIndex;
            // Tapping the only selected first star clears it; otherwise select every star up to the tapped one
            if (selectedCount == 1 && selectedIndex == 0 && this.starEntity.selectStatus) {
                starEntity.selectStatus = false;
            } else if (i <= selectedIndex) {
                starEntity.selectStatus = true;
            } else {
                starEntity.selectStatus = false;
            }
            i = i2;
        }
        // Clearing and refilling records writes on the snapshot list, so readers of it see a
        // change even though the entities were mutated in place.
        snapshotStateList.clear();
        snapshotStateList.addAll(list);
        int starCount = RateUsDialogKt.countSelectedStars();
        // Feedback is shown only for a rating between one and four stars
        if (starCount <= 0) {
            RateUsDialogKt.getShowFeedback().setValue(false);
        } else if (starCount == 5) {
            RateUsDialogKt.getShowFeedback().setValue(false);
        } else {
            RateUsDialogKt.getShowFeedback().setValue(true);
        }
        if (starCount > 0) {
            // starCount is effectively final, so the lambda captures this call's count, and launch
            // with default start schedules tracking on the scope without waiting for it.
            kotlin.jvm.functions.Function2 block = (s, c) -> { TrackStarRatingKt.trackStarRating(starCount); return Unit.INSTANCE; };
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
