package com.chinalwb.are.styles.toolitems.styles

import android.text.Editable
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.util.Log
import android.widget.EditText
import android.widget.ImageView

import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.ListBulletSpan
import com.chinalwb.are.spans.ListNumberSpan
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.ARE_ABS_FreeStyle
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemListNumber
import com.chinalwb.are.styles.toolitems.AREToolItemListTodo
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_UpdaterDefault
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater

class AREStyleListBullet(
    private val toolButton: ImageView,
    private var editText: AREditText,
    private val updater: IARE_ToolItem_Updater?,
    private val bulletColor: Int,
    private val toolbar: IARE_Toolbar
) : ARE_ABS_FreeStyle(editText.context) {

    init {
        // The position argument is never read by applyStyle, so 0 is passed only to satisfy
        // the signature.
        toolButton.setOnClickListener { applyStyle(0) }
    }

    override fun setStyleValue(value: Any?, isChecked: Boolean) {
        // Do nothing
    }

    /**
     * Find first and last spans within range
     */
    class FindFirstAndLastBulletSpan(private val text: Editable, private vararg val spans: ListBulletSpan?) {
        var firstSpan: ListBulletSpan? = null
        var lastSpan: ListBulletSpan? = null

        fun findFirstAndLast() {
            // Initialize with first span
            if (spans.isNotEmpty()) {
                // A null first element ends the search with both results left null, even if later
                // elements are non-null.
                val span = spans[0] ?: return
                firstSpan = span
                lastSpan = span

                var firstStart = text.getSpanStart(span)

                var lastEnd = text.getSpanEnd(lastSpan)

                //Loop through all spans to find the span with the smallest start
                // and the span with the largest end
                for (span in spans) {
                    span?.let {
                        val start = text.getSpanStart(span)
                        val end = text.getSpanEnd(span)
                        // The comparison is strict, so when two spans share a start the one
                        // earlier in the array is kept. The end check below works the same way.
                        if (start < firstStart) {
                            firstSpan = span
                            firstStart = start
                        }

                        if (end > lastEnd) {
                            lastSpan = span
                            lastEnd = end
                        }
                    }
                }
            }
        }
    }

    /**
     * Here start..end is the range of text that was just inserted. An inverted or out-of-range
     * change is ignored.
     */
    override fun applyStyle(s: Editable, start: Int, end: Int) {
        // Solo procesar si el rango de cambio es válido
        if (start < 0 || end > s.length || start > end) return

        // Si se cambia más de un carácter a la vez, puede ser pegado o autocompletar
        if (end - start > 1) {
            val changedSubSeq = s.subSequence(start, end)
            // A multi-character insert with no newline falls through to the single-character
            // handling below.
            if (!changedSubSeq.toString().contains('\n')) {
                // Si es solo una línea, seguir procesando normal (no de-formatear)
            } else {
                // Pegado multilínea o autocompletar con saltos de línea
                // Aplicar lógica de bullet a todas las líneas en el bloque
                var pos = findLineStart(s, start)
                // The paste is only expanded into bullets when the line it landed in already had a
                // bullet before the insertion point.
                val spansInRange = s.getSpans(pos, start, ListBulletSpan::class.java)
                if (spansInRange.isNullOrEmpty()) {
                    // No hay bullet en el rango: dejar el texto como está
                    normalizeBulletSpans(s, start, end)
                    return
                } else {
                    // Hay bullet en el rango: aplicar a todas las líneas
                    var currentStart = pos
                    var endLimit = if (end <= s.length) end else s.length

                    // Each pass handles one line. Its bounds are recomputed after any marker
                    // insertion, so the offsets stay consistent.
                    while (currentStart <= endLimit && currentStart < s.length) {
                        val lineStart = findLineStart(s, currentStart)
                        val lineEnd = findLineEnd(s, lineStart)

                        // Elimina cualquier ListBulletSpan previo
                        for (span in s.getSpans(lineStart, lineEnd, ListBulletSpan::class.java)) {
                            s.removeSpan(span)
                        }

                        // Inserta bullet char si no hay
                        val lineText = s.subSequence(lineStart, lineEnd).toString()

                        // The marker is added only once per line, wherever it appears in the line.
                        if (!lineText.contains("\u200B")) {
                                editText.setSelection(lineStart)
                                s.insert(lineStart, "\u200B")
                                endLimit++
                            }

                        // Re-aplica el span, ajustando rango si hace falta
                        val spanLineStart = findLineStart(s, lineStart)
                        val spanLineEnd = findLineEnd(s, spanLineStart)
                        if (spanLineEnd >= spanLineStart) {
                                s.setSpan(
                                    ListBulletSpan(bulletColor, 6),
                                    spanLineStart, spanLineEnd,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }

                        // The next line starts just after the '\n' that ends this one.
                        currentStart = spanLineEnd + 1
                        }
                    normalizeBulletSpans(s, start, end)
                    return
                }
            }
        }

        // Procesar cambios de un solo carácter (tipeo normal)
        val spans = s.getSpans(start, end, ListBulletSpan::class.java)

        if (!spans.isNullOrEmpty()) {
            // Detectar ENTER al final de una línea con bullet
            if (end > start && s[end - 1] == '\n') {
                val lineStart = findLineStart(s, end - 1)
                val lineText = if ((end - 1) >= lineStart) s.subSequence(lineStart, end - 1).toString() else ""
                val realText = lineText.replace(Regex("[\\u200B-\\u200D\\uFEFF\\u00AD\\u0000]"), "")

                val isEmpty = realText.isEmpty() || realText == "\n"

                // Detectar si hay spans de lista en la línea siguiente al cursor
                val nextLineEnd = findLineEnd(s, end)
                val hasFollowingLists = if (end < s.length) {
                    val spansAfter = s.getSpans(end, nextLineEnd, Any::class.java)
                    spansAfter.any { span ->
                        val spanStart = s.getSpanStart(span)
                        val spanEnd = s.getSpanEnd(span)
                        val isList = span is ListBulletSpan ||
                                span is ListNumberSpan ||
                                span is ListTodoSpan
                        // Span de lista que cubre parte de la línea siguiente
                        isList && spanEnd > end && spanStart < nextLineEnd
                    }
                } else false

                // Enter on an empty bulleted line with no list below it leaves the list. The span
                // is removed and the line's text is deleted, including the marker and the new
                // '\n'.
                if (isEmpty && !hasFollowingLists) { // Solo eliminar si NO hay listas después
                    // ENTER en línea vacía - eliminar bullet SOLO si no hay listas después
                    val currentSpans = s.getSpans(lineStart, end - 1, ListBulletSpan::class.java)
                    for (span in currentSpans) {
                        s.removeSpan(span)
                    }
                    // Elimina el carácter de salto de línea vacío
                    val realEnd = if (s.length > end) end else s.length
                    if (realEnd > lineStart) {
                        // This deletes lineStart..end, which takes the marker and the '\n' that
                        // was just typed.
                        s.delete(lineStart, realEnd)
                    }
                    (updater as ARE_ToolItem_UpdaterDefault?)?.setChecked(false)
                    normalizeBulletSpans(s, start, end)
                    return
                }
                // Elimina los bullets de la línea actual
                val currentSpans = s.getSpans(lineStart, end, ListBulletSpan::class.java)
                for (span in currentSpans) {
                    s.removeSpan(span)
                }

                // Asegura el carácter invisible en la línea actual y vuelve a aplicar su bullet
                var inserted = 0
                if ((end - 1) >= lineStart) {
                    val lastLineText = lineText
                    if (!lastLineText.contains("\u200B")) {
                            editText.setSelection(lineStart)
                            s.insert(lineStart, "\u200B")
                        inserted = 1
                    }
                    val newBulletStart = findLineStart(s, lineStart)
                    val newBulletEnd = findLineEnd(s, newBulletStart)
                    s.setSpan(
                        ListBulletSpan(bulletColor, 6),
                        newBulletStart,
                        newBulletEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                // Insertar el chars \u200B en la nueva línea
                val addedLen = inserted
                val newLineSelStart = end + addedLen
                val newLineStart = findLineStart(s, newLineSelStart)
                val newLineEnd = findLineEnd(s, newLineSelStart)
                val lineNew = if (newLineEnd > newLineStart && newLineEnd <= s.length) s.subSequence(
                    newLineStart,
                    newLineEnd
                ).toString() else ""

                // The new line gets its own marker and span, so each bulleted line holds exactly
                // one of each.
                if (!lineNew.contains("\u200B")) {
                    editText.setSelection(newLineStart)
                    s.insert(newLineStart, "\u200B")
                }

                // y ahora, aplicar el span en la nueva línea (el cursor debería estar allí)
                val bulletStart = findLineStart(s, newLineSelStart)
                val bulletEnd = findLineEnd(s, newLineSelStart)
                if (bulletEnd >= bulletStart) {
                    s.setSpan(
                        ListBulletSpan(bulletColor, 6),
                        bulletStart, bulletEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                normalizeBulletSpans(s, start, end)
                return
            }

            // Cambio dentro de una línea con bullet: solo normalizar
            if (end > start) {
                normalizeBulletSpans(s, start, end)
                return
            }

            // Borrado de texto (rango vacío tras el cambio)
            if (start == end) {
                val tempSpans = spans.copyOf()
                val firstAndLast = FindFirstAndLastBulletSpan(s, *tempSpans)
                firstAndLast.findFirstAndLast()
                // If no first span is found, the deletion is left as it is.
                val firstSpan = firstAndLast.firstSpan ?: return

                var originalStart = s.getSpanStart(firstSpan)
                var originalEnd = s.getSpanEnd(firstSpan)
                
                Log.d("CAKE", "Delete spanStart = $originalStart, spanEnd = $originalEnd")

                // Si el span queda vacío
                if (originalStart >= originalEnd) {
                    // Recorre los spans para eliminar el span
                    for (span in spans) {
                        span?.let {
                            s.removeSpan(span)
                        }
                    }

                    // Elimina el salto de línea previo junto con el span vacío
                    if (originalStart > 0 && originalStart <= s.length) {
                        val delStart = originalStart - 1
                        val delEnd = if (originalEnd > s.length) s.length else originalEnd
                        s.delete(delStart, delEnd)
                    }

                    // Line count changed, so numbered lists are renumbered.
                    AREStyleListNumber.normalizarNumeredListSpans(s)
                } else {
                    // Verifica si se borraba desde el inicio
                    if (start <= originalStart) {
                        val spanBeforeStart = if ((start - 1) < 0) 0 else (start - 1)
                        var lastNewLine = s.lastIndexOf('\n', spanBeforeStart)
                        var ultimoEnter = if (lastNewLine == -1) 0 else lastNewLine + 1

                        s.removeSpan(firstSpan!!)

                        // Buscar spans de lista desde el final de la línea anterior
                        val spanStart = (ultimoEnter - 1).coerceAtLeast(0)
                        val allSpansInLine = s.getSpans(spanStart, start, Object::class.java)
                        
                        // Manejar spans mixtos de la misma línea
                        val listSpansInLine = allSpansInLine.filter { span ->
                            span is ListBulletSpan || span is ListNumberSpan || span is ListTodoSpan
                        }
                        
                        if (listSpansInLine.isNotEmpty()) {
                            // Extender el span de lista encontrado hasta el final del span borrado
                            val nextSpan = listSpansInLine.first()
                            val newSpanStart = s.getSpanStart(nextSpan)
                            // The span is only extended when it starts before originalEnd, so the
                            // new range is never inverted.
                            if (newSpanStart >= 0 && newSpanStart < originalEnd) {
                                s.removeSpan(nextSpan)
                                s.setSpan(
                                    nextSpan,
                                    newSpanStart,
                                    originalEnd,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }

                        // Esto ahora se debería aplicar en cualquier tipo de span
                        AREStyleListNumber.normalizarNumeredListSpans(s)
                    } else if (start == originalEnd) {
                        // Si el borrado fue al final
                        if (s.length > start) {
                            // A deletion at the span end with '\n' next merges only if a bullet
                            // touches that point. Any other character means the following line was
                            // pulled up, so it merges.
                            val currentChar = s[start]
                            if (currentChar == '\n') {
                                val nextLineSpans = s.getSpans(start, start, ListBulletSpan::class.java)
                                if (nextLineSpans != null && nextLineSpans.isNotEmpty()) {
                                    // Hay otro bullet span, unir ambos
                                    replaceBulletSpans(s, firstSpan!!, originalStart, originalEnd)
                                }
                            } else {
                                // La línea siguiente quedó unida a esta, unir sus bullets
                                replaceBulletSpans(s, firstSpan!!, originalStart, originalEnd)
                            }
                        }

                    } else if (end < originalEnd) {
                        // Borrado desde medio del span, no hacer nada
                        return
                    }
                }
                normalizeBulletSpans(s, start, end)
            }
            return
        } else {
            // Si no hay bullets en ningún lado, por las dudas limpiá spans huérfanos o inválidos
            normalizeBulletSpans(s, start, end)
        }
    }

    override fun applyStyle(position: Int) {
        // History is pushed only for a non-empty selection.
        if (editText.selectionStart != editText.selectionEnd) {
            editText.pushHistory(
                EditHistory(
                    editText.selectionStart,
                    editText.selectionEnd,
                    editText.getStyleString()
                )
            )
        }
        // Desmarca y resetea todos los updaters de ListNumber y ListTodo al aplicar una bullet list.
        val others = toolbar.getToolItems().filter {
            (it is AREToolItemListNumber || it is AREToolItemListTodo) && it.getStyle() != this
        }
        for (item in others) {
            (item.getStyle()).setChecked(false)
            val upd = item.getToolItemUpdater()
            (upd as ARE_ToolItem_UpdaterDefault?)?.setChecked(false)
        }
        // Obtener rango seleccionado
        val text = editText.editableText
        val start = minOf(editText.selectionStart, editText.selectionEnd)
        val end = maxOf(editText.selectionStart, editText.selectionEnd)

        // Elimina spans conflictivos
        val numberSpans = text.getSpans(start, end, ListNumberSpan::class.java)
        val todoSpans = text.getSpans(start, end, ListTodoSpan::class.java)
        if (!numberSpans.isNullOrEmpty() || !todoSpans.isNullOrEmpty()) {
            numberSpans?.forEach { text.removeSpan(it) }
            todoSpans?.forEach { text.removeSpan(it) }
        }

        // Recolecta las líneas afectadas por la selección
        val lineRanges = mutableListOf<Pair<Int, Int>>()
        var idx = start
        // Each line touched by the selection is collected once, as (start, end without '\n').
        // Example: "ab\ncd" with selection 1..4 gives (0,2) and (3,5).
        while (idx <= end) {
            val lineStart = findLineStart(text, idx)
            val lineEnd = findLineEnd(text, idx)
            if (lineRanges.none { it.first == lineStart }) {
                lineRanges.add(Pair(lineStart, lineEnd))
            }
            // The loop stops at the last line, so it ends even when end equals text.length.
            if (lineEnd >= text.length) break
            idx = lineEnd + 1
        }

        // Si la selección incluye el final del texto y hay \n al final, agregá esa última línea también:
        if (end == text.length && text.isNotEmpty() && text.last() == '\n') {
            val extraLineStart = findLineStart(text, text.length)
            val extraLineEnd = text.length
            if (lineRanges.none { it.first == extraLineStart }) {
                lineRanges.add(Pair(extraLineStart, extraLineEnd)) // línea vacía incluida
            }
        }

        // If nothing was collected, the line at the cursor is used.
        if (lineRanges.isEmpty()) {
            val fallbackStart = findLineStart(text, start)
            val fallbackEnd = findLineEnd(text, start)
            lineRanges.add(Pair(fallbackStart, fallbackEnd))
        }

        // Detectar bullets en TODA la selección/línea
        val allBulletSpans = text.getSpans(start, end, ListBulletSpan::class.java)

// Verificar si cada línea tiene su propio bullet
        val linesWithBullets = lineRanges.all { (lineStart, lineEnd) ->
            allBulletSpans.any { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                // Verificar si el span está dentro o toca esta línea
                spanStart <= lineEnd && spanEnd >= lineStart
            }
        }

// Si CADA línea tiene su bullet, entonces toggle OFF; sino, toggle ON
        val isTogglingOff = linesWithBullets

        // Grouping the edits into one batch lets the input method see them as one change. The
        // finally block always closes the batch.
        editText?.beginBatchEdit()
        try {
            // Bullets are turned off only when every selected line already has one. A mixed
            // selection turns bullets on for the remaining lines.
            if (isTogglingOff) {
                // APAGAR - Eliminar todos los bullets de todas las líneas afectadas
                allBulletSpans.forEach { text.removeSpan(it) }

                // Lines are processed from last to first, so deleting a marker never shifts the
                // offsets of lines still to be handled. The loop for turning bullets on uses the
                // same order for inserts.
                for ((lineStart, _) in lineRanges.sortedByDescending { it.first }) {
                    // Only a marker at the very start of the line is removed.
                    if (lineStart < findLineEnd(text, lineStart) && lineStart < text.length && text[lineStart] == '\u200B') {
                        text.delete(lineStart, lineStart + 1)
                    }
                }
                (updater as ARE_ToolItem_UpdaterDefault?)?.setChecked(false)
            } else {
                // ENCENDER - Aplicar bullets a todas las líneas que no lo tienen
                for ((lineStart, lineEnd) in lineRanges.sortedByDescending { it.first }) {
                    // Verificar si esta línea ya tiene bullet
                    val hasExistingBullet = allBulletSpans.any { span ->
                        val spanStart = text.getSpanStart(span)
                        val spanEnd = text.getSpanEnd(span)
                        spanStart <= lineEnd && spanEnd >= lineStart
                    }

                    // Eliminar AlignmentSpan existente en esta línea antes de aplicar bullet
                    val alignmentSpans = text.getSpans(lineStart, lineEnd, AlignmentSpan.Standard::class.java)
                    // Alignment spans on the line are removed before the bullet is applied.
                    alignmentSpans?.forEach { text.removeSpan(it) }

                    // Solo aplicar bullet si esta línea no tiene ya uno
                    if (!hasExistingBullet) {
                        // Inserta el carácter invisible SOLO si no existe
                        val currentLineEnd = findLineEnd(text, lineStart)
                        val lineText = if (currentLineEnd > lineStart && currentLineEnd <= text.length) {
                            text.subSequence(lineStart, currentLineEnd).toString()
                        } else ""

                        // The marker is inserted only when the line has none anywhere.
                        if (!lineText.contains("\u200B") && lineStart <= text.length) {
                                text.insert(lineStart, "\u200B")
                            }

                        // The bounds are recomputed because the insert moved the line end by one.
                        val bulletStart = findLineStart(text, lineStart)
                        val bulletEnd = findLineEnd(text, bulletStart)
                        if (bulletEnd >= bulletStart) {
                            text.setSpan(
                                ListBulletSpan(bulletColor, 6),
                                bulletStart,
                                bulletEnd,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
                (updater as ARE_ToolItem_UpdaterDefault?)?.setChecked(true)
            }

            // Spans are realigned over the original selection range, then numbered lists are
            // renumbered.
            normalizeBulletSpans(text, start, end)
            AREStyleListNumber.normalizarNumeredListSpans(text)

        } finally {
            editText?.endBatchEdit()
        }
    }

    override fun getImageView(): ImageView {
        return toolButton
    }

    override fun getEditText(): EditText {
        return editText
    }

    override fun setChecked(checked: Boolean) {
        // En bullet list, setChecked no es tan relevante, pero mantenemos la interfaz
        // Los updaters manejan el estado directamente en applyStyle
    }

    // setChecked keeps no state, so the style never reports itself checked.
    override fun isChecked(): Boolean = false
    override fun setEditText(editText: AREditText) {
            this.editText = editText
    }

    companion object {


        @JvmStatic
        fun findLineStart(editable: Editable, index: Int): Int {
            val safeIndex = index.coerceIn(0, editable.length)
            // The search starts at index-1, so a '\n' at index itself ends the previous line. In
            // "ab\ncd", index 3 gives 3 and index 2 gives 0.
            val prevNewline = editable.lastIndexOf('\n', safeIndex - 1)
            return if (prevNewline == -1) 0 else prevNewline + 1
        }
        @JvmStatic
        fun findLineEnd(editable: Editable, index: Int): Int {
            val safeIndex = index.coerceIn(0, editable.length)
            // The result is the position of the line's '\n', or length on the last line. In
            // "ab\ncd", index 0 gives 2 and index 3 gives 5.
            val nextNewline = editable.indexOf('\n', safeIndex)
            return if (nextNewline == -1) editable.length else nextNewline
        }

        /**
         * Normaliza todos los ListBulletSpan: asegura exclusividad, atomicidad y limpieza de bullets solapados o inconsistentes.
         */
        @JvmStatic
        fun normalizeBulletSpans(editable: Editable, startFrom: Int, endTo: Int) {
            // Optimización: solo analiza el rango cambiado (líneas tocadas por el edit)
            val safeStart = startFrom.coerceIn(0, editable.length)
            // safeEnd is never less than safeStart.
            val safeEnd = endTo.coerceIn(safeStart, editable.length)
            val spans = editable.getSpans(safeStart, safeEnd, ListBulletSpan::class.java)
            if (spans.isNullOrEmpty()) return

            // Step 1: Normaliza el rango de cada span para que englobe exactamente la línea
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Validar que el span esté en un rango válido
                if (spanStart < 0 || spanEnd < 0 || spanStart >= spanEnd || spanEnd > editable.length) {
                    editable.removeSpan(span)
                    continue
                }
                val lineStart = findLineStart(editable, spanStart)
                val lineEnd = findLineEnd(editable, spanStart)
                // Each span is reset to exactly the line holding its start, and one on an empty
                // line is dropped. In "ab\ncd\nef", a span at 3..7 becomes 3..5.
                if (lineStart != spanStart || lineEnd != spanEnd) {
                    editable.removeSpan(span)
                    if (lineEnd > lineStart) {
                        val validEnd = if (lineEnd <= editable.length) lineEnd else editable.length
                        editable.setSpan(span, lineStart, validEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }

            // Step 2: Si hay varios bullet spans en la misma línea, deja solo el primero
            val lineStart = findLineStart(editable, safeStart)
            val lineEnd = findLineEnd(editable, safeEnd)
            var index = lineStart
            // This walks every line from the first touched line to the last.
            while (index <= lineEnd && index <= editable.length) {
                val nextNewline = editable.indexOf('\n', index).let { if (it == -1) editable.length else it }
                val bulletSpansInLine = editable.getSpans(index, nextNewline, ListBulletSpan::class.java)
                // Which span counts as "first" follows the order getSpans returns.
                if (bulletSpansInLine.size > 1) {
                    for (i in 1 until bulletSpansInLine.size) {
                        editable.removeSpan(bulletSpansInLine[i]) // Deja solo el primero encontrado
                    }
                }
                if (nextNewline == editable.length) break
                index = nextNewline + 1
            }
        }

        /**
         * Une el span dado con los bullet spans que siguen justo después de su final.
         */
        @JvmStatic
        fun replaceBulletSpans(s: Editable, firstSpan: ListBulletSpan, originalStart: Int, originalEnd: Int) {

            // Nothing happens unless the text extends at least two characters past originalEnd.
            if (s.length > originalEnd + 1) {
                var start = originalStart
                var end = originalEnd

                // Check if there are bullet spans right after the span end
                val nextSpans = s.getSpans(originalEnd, originalEnd + 1, ListBulletSpan::class.java)
                if (nextSpans != null && nextSpans.isNotEmpty()) {
                    val nextFirstAndLastSpan = FindFirstAndLastBulletSpan(s, *nextSpans)
                    nextFirstAndLastSpan.findFirstAndLast()
                    val nextFirstSpan = nextFirstAndLastSpan.firstSpan
                    val nextLastSpan = nextFirstAndLastSpan.lastSpan

                    if (nextFirstSpan != null && nextLastSpan != null) {
                        val nextSpanFirstStart = s.getSpanStart(nextFirstSpan)
                        val nextSpanLastEnd = s.getSpanEnd(nextLastSpan)
                        // The new end covers the length of the following spans
                        end = nextSpanLastEnd - nextSpanFirstStart + originalEnd

                        // Delete the following spans
                        for (span in nextSpans) {
                            span?.let {
                                s.removeSpan(span)
                            }
                        }
                        // Delete all bullet spans in the new range
                        for (span in s.getSpans(start, end, ListBulletSpan::class.java)) {
                            // This also removes firstSpan itself, which is set again just below
                            // over the merged range.
                            s.removeSpan(span)
                        }
                        // And apply new span from start to new end
                        s.setSpan(
                            firstSpan,
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
        }
    }
}
