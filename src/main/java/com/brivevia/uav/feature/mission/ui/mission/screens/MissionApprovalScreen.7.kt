package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.DenseOutlinedTextField
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues

@Composable
internal fun ErrorableDenseTextArea(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: String,
    modifier: Modifier = Modifier,
) {
    // The error border wraps the whole text field, and an empty Modifier adds no border when there
    // is no error.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .then(
                    if (isError) {
                        Modifier.border(1.dp, MaterialTheme.colorScheme.error, MaterialTheme.shapes.small)
                    } else {
                        Modifier
                    },
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        DenseOutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = label,
            multiLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
internal fun ApprovalActionPlaceholder() {
    // Background comes before padding, so the surface colour fills the full width and only the
    // list items are inset.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(horizontal = 16.dp, vertical = 0.dp),
        contentPadding =
            landscapeContentPaddingValues(horizontal = 16.dp, vertical = 16.dp),
    ) {
        item { MissionWarning(text = "当前为 placeholder 数据。") }
        item { MissionWarning(text = "不支持审批。") }
        item { MissionWarning(text = "申请人是 u001。") }
        item { MissionWarning(text = "申请组织是 org-1。") }
    }
}

@Composable
internal fun ApprovalHistoryPlaceholderList(
    count: Int = 6,
) {
    val itemPadding = 16.dp
    val border = 2.dp
    val radius = 16.dp
    // The outline colour comes from the theme, so it is a remember key below. A theme change must
    // rebuild the rows.
    val outlineColor =
        MaterialTheme.colorScheme.onSurface
            .copy(alpha = 0.12f)
    // Padding comes before background here, so the surface colour is inset 16dp on each side,
    // unlike ApprovalActionPlaceholder.
    val modifier =
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    val contentPadding =
        landscapeContentPaddingValues(horizontal = 16.dp, vertical = 16.dp)
    // The content lambda is rebuilt only when count or outlineColor changes. The other values
    // captured are fixed dp constants.
    val content =
        remember<LazyListScope.() -> Unit>(
            count,
            outlineColor,
        ) {
            {
                item { MissionWarning(text = "placeholder 审批列表。") }
                // All rows sit in one lazy item, so they compose together. With count 6 the list
                // has three items.
                item {
                    // One outlined placeholder row per expected record
                    Column {
                        // repeat does nothing for zero or negative count, leaving an empty Column.
                        repeat(count) { index ->
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(44.dp)
                                        .border(
                                            width = border,
                                            color = outlineColor,
                                            shape = RoundedCornerShape(radius),
                                        )
                                        .padding(horizontal = itemPadding, vertical = itemPadding),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // Labels are one-based, from 1 to count.
                                Text("审批占位 ${index + 1}", maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                }
                item { MissionWarning(text = "不支持审批详情。") }
            }
        }
    LazyColumn(
        modifier =
            modifier,
        contentPadding = contentPadding,
        content = content,
    )
}
