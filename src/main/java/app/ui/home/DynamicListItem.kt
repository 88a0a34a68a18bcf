/*
 * Renders one list entry as the content of a ConstraintLayout: an avatar, a nickname with badges,
 * an optional follow button, a sex icon and age, text and pictures, then either a status block or
 * a more/like block, and a divider. DynamicListItem is called as a composable. It resets the
 * shared ConstraintLayoutScope, creates fresh references and binds each child to a remembered
 * constraint object. It also compares the scope's helper hash before and after to decide whether
 * to schedule sideEffect. What is shown depends on constructor flags and on showDynamic, a
 * MutableState read during composition, and clicks go to the callbacks given in the constructor.
 */
package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.actions.CallbackInvoker
import app.ui.common.FlagCallback
import app.ui.common.NetworkImage
import app.ui.constraints.RefConstraints
import app.ui.constraints.RefPairConstraints
import app.ui.layout.DividerConstraints
import com.zennovo.velnolix.data.DynamicListData
import com.tencent.thumbplayer.tcmedia.g.h.e_2

/**
 * Holds what one entry needs: its data, display flags, shared layout objects (pageTrigger, scope,
 * sideEffect, gridState) and click callbacks. Callers build it and then call it like a function
 * inside composition. showDynamic is passed as a state holder rather than a Boolean, so the
 * picture area and the constraints given that holder can follow its current value.
 */
class DynamicListItem(
    val pageTrigger: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val sideEffect: () -> Unit,
    val data: DynamicListData,
    val showFollow: Boolean,
    val onPhotoClick: (Int) -> Unit,
    val contentFlags: Int,
    val itemSpacing: Dp,
    val gridState: LazyGridState,
    val showOverlay: Boolean,
    val showStatus: Boolean,
    val showDynamic: MutableState<Boolean>,
    val onActionClick: (Boolean) -> Unit,
    val onAvatarClick: (DynamicListData) -> Unit,
    val onFollowClick: (DynamicListData) -> Unit,
    val onOverlayClick: (DynamicListData) -> Unit,
    val onStatusClick: (DynamicListData) -> Unit,
    val onLikeClick: (DynamicListData) -> Unit
) {
    /**
     * Emits every child into the given ConstraintLayoutScope. It must run during composition of
     * that layout, because it calls remember, painterResource and stringResource, and it writes
     * pageTrigger before laying anything out.
     */
    @Composable
    operator fun invoke() {
        // Reading the tracker makes the layout re-measure whenever this content recomposes
        pageTrigger.value = Unit
        // The hash is captured before reset so that the comparison at the end can tell whether
        // this pass changed the scope's helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // Reset clears the references from the previous composition, and createRefs below then
        // hands out fresh ones, so all fourteen references are rebuilt on every pass.
        scope.reset()
        with(scope) {
            // Every reference is created even when its child is not emitted. statusRef and
            // statusActionRef get a child only when showStatus is true, and moreRef and likeRef
            // only when it is false; sexRef, ageRef, imagesRef, overlayRef and followRef depend on
            // data or flags.
            val (avatarRef, nickNameRef, badgeRef, sexRef, ageRef, contentRef, imagesRef, moreRef, likeRef,
                followRef, overlayRef, statusRef, statusActionRef, dividerRef) = createRefs()

            // The avatar is a 38 dp network image, and a null avatar becomes an empty address. Its
            // clicks show no ripple because indication is null.
            NetworkImage(
                e_2.f(Modifier.size(38.dp), 20)
                    .constrainAs(avatarRef, AvatarConstraints.INSTANCE)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = DataCallback(onAvatarClick, data, 2)
                    ),
                data.avatar ?: ""
            )

            // The nickname shares onAvatarClick with the avatar, so tapping either one reports the
            // same data. Its color is 0xFFE52A29 when memberStatus is 1 and black for any other
            // value, including null.
            Text(
                text = data.nickName ?: "",
                modifier = Modifier
                    .constrainAs(nickNameRef, remember(avatarRef) { RefConstraints(avatarRef, 26) })
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = DataCallback(onAvatarClick, data, 4)
                    ),
                style = TextStyle(
                    color = Color(if (data.memberStatus == 1) 0xFFE52A29 else 0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 14.sp
                )
            )

            // Member and attestation badges next to the nickname
            Row(modifier = Modifier.constrainAs(badgeRef, remember(nickNameRef) { RefConstraints(nickNameRef, 27) })) {
                // Each badge appears only when its status equals exactly 1. With both set, the 17
                // by 17 dp member icon comes before the 37 by 15 dp one.
                if (data.memberStatus == 1) {
                    e_2.n(4, Modifier)
                    Image(
                        painter = painterResource(2131165518),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp, 17.dp)
                    )
                }
                if (data.attestationStatus == 1) {
                    e_2.n(4, Modifier)
                    Image(
                        painter = painterResource(2131165507),
                        contentDescription = null,
                        modifier = Modifier.size(37.dp, 15.dp)
                    )
                }
            }

            // The follow button is emitted only when the caller enables it; otherwise followRef
            // has no child.
            if (showFollow) {
                // A null hasFollow counts as not followed, so such entries get the gradient
                // border, the 8 dp icon and the unfollowed label.
                val hasFollow = data.hasFollow ?: false
                Row(
                    modifier = Modifier
                        .size(58.dp, 27.dp)
                        .border(
                            0.5.dp,
                            Brush.linearGradient(
                                if (hasFollow) {
                                    // Both stops are the same grey, so a followed entry gets a
                                    // plain border through the same gradient call.
                                    listOf(Color(0xFFDEDEDE), Color(0xFFDEDEDE))
                                } else {
                                    listOf(Color(0xFF4AAFFE), Color(0xFFA146FF))
                                }
                            ),
                            RoundedCornerShape(15.dp)
                        )
                        .constrainAs(followRef, remember(avatarRef) { RefConstraints(avatarRef, 28) })
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = DataCallback(onFollowClick, data, 5)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its spacer appear only for unfollowed entries, and the label
                    // switches between two string resources on the same flag.
                    if (!hasFollow) {
                        Image(
                            painter = painterResource(2131165496),
                            contentDescription = null,
                            modifier = Modifier.size(8.dp)
                        )
                    }
                    if (!hasFollow) {
                        e_2.n(4, Modifier)
                    }
                    Text(
                        text = stringResource(if (hasFollow) 2131755419 else 2131755430),
                        style = TextStyle(
                            color = Color(if (hasFollow) 0xFF888888 else 0xFF060606),
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    )
                }
            }

            // Only sex values 0 and 1 have an icon; null or any other number leaves sexRef without
            // a child.
            val painter: Painter? = when (data.sex) {
                0 -> painterResource(2131165514)
                1 -> painterResource(2131165515)
                else -> null
            }
            if (painter != null) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(15.dp)
                        .constrainAs(sexRef, remember(avatarRef, nickNameRef) { RefPairConstraints(avatarRef, nickNameRef, 4) })
                )
            }

            // Age is copied to a local so the null check smart-casts it. The text shows the number
            // converted with toInt, followed by a fixed suffix character.
            val age = data.age
            if (age != null) {
                Text(
                    text = "${age.toInt()}\u5c81",
                    modifier = Modifier.constrainAs(ageRef, remember(sexRef) { RefConstraints(sexRef, 22) }),
                    color = Color(0xFF888888),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
                )
            }

            // The content text is cut to five lines with an ellipsis, and a null text renders as
            // empty.
            Text(
                text = data.dynamicContent ?: "",
                modifier = Modifier.constrainAs(contentRef, remember(avatarRef) { RefConstraints(avatarRef, 23) }),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 21.sp)
            )

            // Reading showDynamic.value here subscribes this composition to it, so toggling the
            // state recomposes the entry and adds or removes the pictures.
            if (showDynamic.value) {
                // dynamicUrl holds addresses separated by commas: "a,b,c" yields three entries,
                // and a null value yields an empty list.
                val urls = data.dynamicUrl?.split(",") ?: emptyList()
                // Exactly one address gives a fixed 117 by 156 dp picture whose click wrapper is
                // remembered on onPhotoClick. Every other count, including zero, goes to the grid.
                // The grid's width is the column count times itemSpacing plus the 4 dp gaps
                // between columns. With itemSpacing 80 dp, four pictures give 4 + 160 = 164 dp and
                // three give 8 + 240 = 248 dp. The grid's height is capped at 300 dp.
                if (urls.size == 1) {
                    NetworkImage(
                        e_2.f(Modifier.size(117.dp, 156.dp), 6)
                            .constrainAs(imagesRef, remember(avatarRef, contentRef) { RefPairConstraints(avatarRef, contentRef, 5) })
                            .clickable(
                                interactionSource = null,
                                indication = null,
                                onClick = remember(onPhotoClick) { CallbackInvoker(onPhotoClick, 21) }
                            ),
                        urls[0]
                    )
                } else {
                    // Two columns for four pictures, three otherwise
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (urls.size == 4) 2 else 3),
                        modifier = Modifier
                            .heightIn(0.dp, 300.dp)
                            .width(if (urls.size == 4) 4.dp + itemSpacing * 2 else 8.dp + itemSpacing * 3)
                            .constrainAs(imagesRef, remember(avatarRef, contentRef) { RefPairConstraints(avatarRef, contentRef, 6) }),
                        state = gridState,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        content = PhotoGridContent(urls, itemSpacing, onPhotoClick, contentFlags)
                    )
                }
            }

            // The overlay is a 50 by 33 dp box: a full-size background image with a padded white
            // label drawn over it, since later children of a Box draw on top. Its clicks use a
            // DataCallback built from onOverlayClick and keep the default indication.
            if (showOverlay) {
                Box(
                    modifier = Modifier
                        .size(50.dp, 33.dp)
                        .clickable(onClick = DataCallback(onOverlayClick, data, 0))
                        .constrainAs(overlayRef, remember(moreRef) { RefConstraints(moreRef, 24) })
                ) {
                    Image(
                        painter = painterResource(2131165504),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    Text(
                        text = stringResource(2131755429),
                        modifier = Modifier.padding(start = 12.dp, top = 5.dp, end = 12.dp),
                        style = TextStyle(color = Color.White, fontSize = 13.sp, lineHeight = 19.sp)
                    )
                }
            }

            // When showStatus is true, the status block replaces the more and like controls.
            // Otherwise those two are shown instead, so exactly one of statusActionRef and moreRef
            // has a child per pass.
            if (showStatus) {
                // The status pill is skipped only for status 1; null and unknown values still get
                // it.
                if (data.status != 1) {
                    // The background stops have alpha 0x0D, which is 13 of 255, or about 5 percent
                    // opacity. The background comes before padding, so the tint covers the whole
                    // 27 dp pill, padding included.
                    Row(
                        modifier = Modifier
                            .height(27.dp)
                            .wrapContentWidth()
                            .background(
                                Brush.linearGradient(listOf(Color(0x0D4AAFFE), Color(0x0DA146FF))),
                                RoundedCornerShape(15.dp)
                            )
                            .padding(12.dp, 5.dp, 12.dp, 5.dp)
                            .constrainAs(statusRef, remember(showDynamic, imagesRef, contentRef, avatarRef) {
                                // The constraint object takes the showDynamic holder and three
                                // refs, and the remember keys list the same four values. Any new
                                // argument must also be added to the keys, or the stale object
                                // stays in use.
                                TripleRefStateConstraints(imagesRef, contentRef, avatarRef, showDynamic, 0)
                            }),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text is picked from fixed strings by status; a value other than 0, 1
                        // or 2 leaves the pill without text.
                        val statusText = when (data.status) {
                            0 -> "\u5ba1\u6838\u4e0d\u901a\u8fc7"
                            1 -> "\u5ba1\u6838\u901a\u8fc7"
                            2 -> "\u5ba1\u6838\u4e2d"
                            else -> null
                        }
                        if (statusText != null) {
                            Text(
                                text = statusText,
                                style = TextStyle(
                                    color = Color(if (data.status != 1) 0xFF727FFE else 0xFFE52A29),
                                    fontSize = 12.sp
                                )
                            )
                        }
                        // Only status 0 adds the 12 dp trailing icon after a spacer.
                        if (data.status == 0) {
                            e_2.n(2, Modifier)
                            Image(
                                painter = painterResource(2131165505),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp)
                            )
                        }
                    }
                }
                // The action row is shown whenever showStatus is true, whatever the status value.
                // Its interaction source is remembered, so it survives recomposition.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .constrainAs(statusActionRef, remember(showDynamic, imagesRef, contentRef) {
                            PairRefStateConstraints(imagesRef, contentRef, showDynamic, 0)
                        })
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = DataCallback(onStatusClick, data, 1)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131165498),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp, 11.dp)
                    )
                    e_2.n(4, Modifier)
                    Text(
                        text = stringResource(2131755413),
                        style = TextStyle(color = Color(0xFF787B86), fontSize = 12.sp, lineHeight = 17.sp)
                    )
                }
            } else {
                // The more icon's click wrapper is remembered on onActionClick and showOverlay, so
                // flipping showOverlay builds a new FlagCallback carrying the current flag.
                Image(
                    painter = painterResource(2131165499),
                    contentDescription = null,
                    modifier = Modifier
                        .size(17.dp)
                        .clickable(onClick = remember(onActionClick, showOverlay) { FlagCallback(2, showOverlay, onActionClick) })
                        .constrainAs(moreRef, remember(avatarRef, showDynamic, imagesRef, contentRef) {
                            TripleRefStateConstraints(avatarRef, imagesRef, contentRef, showDynamic, 1)
                        })
                )
                // The like row is placed relative to the more icon and reports this entry's data
                // through onLikeClick.
                Row(
                    modifier = Modifier
                        .constrainAs(likeRef, remember(moreRef) { RefConstraints(moreRef, 25) })
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = DataCallback(onLikeClick, data, 3)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131165497),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )
                    e_2.n(4, Modifier)
                    Text(
                        text = stringResource(2131755409),
                        style = TextStyle(color = Color(0xFF787B86), fontSize = 12.sp, lineHeight = 17.sp)
                    )
                }
            }

            // Padding comes before background, so the 0.5 dp grey line starts 61 dp in from the
            // start edge while the box itself fills the width. DividerConstraints gets showStatus
            // with both statusActionRef and moreRef, and only one of those refs has a child in
            // this pass.
            Box(
                Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .padding(start = 61.dp)
                    .background(Color(0xFFD8D8D8))
                    .constrainAs(dividerRef, remember(showStatus, statusActionRef, moreRef) {
                        DividerConstraints(showStatus, statusActionRef, moreRef)
                    })
            )
        }
        // A changed helper hash means this pass altered the scope's constraints. SideEffect then
        // runs sideEffect after the composition is applied, not during it.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(sideEffect)
        }
    }
}
