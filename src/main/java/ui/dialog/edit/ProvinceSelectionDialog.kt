/*
 * Shows a bottom panel where the user picks a province, city and county from a three-level
 * LocationData tree, then confirms or cancels. The three chosen names live in saveable state. On
 * each recomposition the city and county lists are rebuilt from the held province and city, so the
 * picker always shows the children of the current parent. A change at one level clears the levels
 * below it. Confirm reports the names through c, while Cancel only calls cancel; nothing is drawn
 * while cityInfo is null.
 */
package ui.dialog.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.EditUserInfoSection
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.LocationData
import ui.basic.MultilayerPicker

@Composable
fun ProvinceSelectionDialog(
    selectProvince: String?,
    selectCity: String?,
    selectCounty: String?,
    cityInfo: List<LocationData>?,
    cancel: () -> Unit,
    c: EditUserInfoSection?
) {
    if (cityInfo != null) {
        // The parameters seed this state only on first composition; rememberSaveable has no keys
        // here, so later changes to selectProvince, selectCity or selectCounty from the caller are
        // ignored while the state survives.
        val selectProvince = rememberSaveable { mutableStateOf<String?>(selectProvince) }
        val selectCity = rememberSaveable { mutableStateOf<String?>(selectCity) }
        val selectCounty = rememberSaveable { mutableStateOf<String?>(selectCounty) }
        val province = cityInfo.map { it.name }
        // Each list gets one blank entry at both ends, so for provinces A and B the picker
        // receives ["", A, B, ""]; the lookups below read the unpadded lists and never see the
        // blanks.
        val allProvince = arrayListOf("").apply { addAll(province) }.apply { add("") }
        // With no held province, the first province stands in for the lookups only; the state
        // itself stays null.
        val provinceName = selectProvince.value ?: province[0]
        // Looks up the province by name; if no province matches or it has no children, the city
        // list is empty.
        val citys = cityInfo.firstOrNull { it.name == provinceName }?.children?.map { it.name } ?: listOf()
        val allCitys = arrayListOf("").apply { addAll(citys) }.apply { add("") }
        // Falls back to the first city of the current province, or null when it has none; this is
        // also the city that Confirm reports.
        val cityName = selectCity.value ?: citys.firstOrNull()
        // Walks province then city by name; for example, province B with cities X and Y and no
        // held city resolves X and lists X's children, or an empty list if any step finds nothing.
        val countys = cityInfo.firstOrNull { it.name == provinceName }?.children?.firstOrNull { it.name == cityName }?.children?.map { it.name } ?: listOf()
        val allCountys = arrayListOf("").apply { addAll(countys) }.apply { add("") }
        // Full-width white panel with only the top corners rounded by 13dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(false, onClick = {})
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    val cancelDialog = remember { MutableInteractionSource() }
                    // The Cancel area fills the bar's height, has 15dp padding on either side of
                    // the label and shows no ripple because indication is null.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(
                                cancelDialog,
                                indication = null,
                                onClick = cancel
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = stringResource(id = R.string.cancel),
                            lineHeight = 21.sp,
                            color = Color(0xFF969696),
                            fontSize = 15.sp
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    // This weight and the one after the title split the leftover width equally, so
                    // the title sits midway between the Cancel and Confirm areas.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "选择现居地",
                        lineHeight = 24.sp,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W600,
                        color = Color(0xFF060606)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The held province is passed as is; the city and county fall back to the
                    // first entries the picker shows when the user never moved them.
                    // Confirm does not call cancel, and it does nothing when c is null.
                    val confrim = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(
                                confrim,
                                indication = null,
                                onClick = {
                                    c?.invoke(
                                        selectProvince.value,
                                        cityName,
                                        selectCounty.value ?: countys.firstOrNull()
                                    )
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = stringResource(id = R.string.confirm),
                            lineHeight = 21.sp,
                            color = Color(0xFF060606),
                            fontSize = 15.sp
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The picker receives the held names, not positions, despite the parameter names,
                // and receives null for any level that was never moved; each item list is the
                // padded one rebuilt above.
                MultilayerPicker(
                    value1Index = selectProvince.value,
                    value2Index = selectCity.value,
                    value3Index = selectCounty.value,
                    items1 = allProvince,
                    items2 = allCitys,
                    items3 = allCountys,
                    // Changing a higher level clears the lower ones so they fall back to their first entry.
                    onValue1Change = {
                        selectProvince.value = it
                        selectCity.value = null
                        selectCounty.value = null
                    },
                    onValue2Change = {
                        selectCity.value = it
                        selectCounty.value = null
                    },
                    onValue3Change = { selectCounty.value = it })
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}
