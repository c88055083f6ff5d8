package club.miletor.android.filesystem

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.HomeNavDirections
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.click
import club.miletor.android.StartLauncher.Companion.tap
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.UserState
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment
import club.miletor.android.getDataStore2
import club.miletor.android.utils.ImageSelectionUtil
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The folder picked for a card bag's PDF export is kept as pdf_save_uri, where the next export looks first; a card's PDF draws its image's masks as the dialog says. */
@RunWith(RobolectricTestRunner::class)
class PdfExportFolderTest {
    @Test
    fun pickedPdfFolderIsStored() {
        val activity = StartLauncher.launch()
        lateinit var page: PackageManagePagerFragment
        waitFor("a domain's card bag page") {
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is PackageManagePagerFragment }?.also { page = it as PackageManagePagerFragment } != null
        }
        // What CardBagMenuAction does when no folder is stored yet.
        page.exportDirectoryLauncher.launch(null)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments")
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(folder))

        val key = stringPreferencesKey(activity.getString(R.string.pdf_save_uri))
        waitFor("the stored PDF folder") { runBlocking { activity.getDataStore2().data.first()[key] } == folder.toString() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PdfPages::class])
    fun aCardsPdfDrawsItsImageMasksAsTheDialogSays() {
        // A white image under a blue mask, which the card shows, and a red one, which it hides (native graphics start here,
        // on the test's thread: see TransferJobsTest).
        val image = File(ImageSelectionUtil.getDcimPath(), "IMAGE_1.png").apply { outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(image))
        val activity = StartLauncher.launch()
        val folder = File(Robolectric.setupContentProvider(TransferJobsTest.FolderProvider::class.java, "com.android.externalstorage.documents").root, "Documents").apply { mkdirs() }
        val masks = Json.encodeToString(listOf(Color.BLUE to Rect(0, 0, 50, 50), Color.RED to Rect(50, 50, 100, 100)).map { (color, rect) -> ImageBlockMaskData(markColor = color, fLowLayoutW = 100, fLowLayoutH = 100, oneselfRect = rect) })
        val bag = runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            val bag = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Pocket, name = "Verbs"))
            val group = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Group, name = "All", parentId = bag))
            dao.insertArticle(ArticleEntity(articleName = "Masks", articleJson = listOf(ImageBlockData(imageName = "IMAGE_1.png", maskJson = masks)), exclMaskColor = setOf(Color.BLUE), groupId = group, order = 0))
            bag
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bag, "", 0, 0, false, "", 0x7C))
        // The dialog's image mask setting, each tap one step on: as on the card, all shown, all hidden; and on each page, whether
        // pure blue, pure red and a see-through blue fill a part of it (not only a mask's edge).
        listOf(0 to listOf(false, true, true), 1 to listOf(false, false, true), 1 to listOf(true, true, false)).forEachIndexed { n, (taps, drawn) ->
            waitFor("the browser's info button") { activity.findViewById<View>(R.id.infoButton)?.isShown == true }
            Thread.sleep(600) // one tap per 500 ms
            activity.findViewById<View>(R.id.infoButton).performClick()
            waitFor("the card info sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.exportPdfButton) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportPdfButton).performClick()
            // The first export asks for the folder (once the stored location has been read off the main thread).
            if (n == 0) waitFor("the folder picker") { shadowOf(activity).run { nextStartedActivityForResult?.also { receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments"))) } } != null }
            waitFor("the PDF settings dialog") { activity.window.decorView.findViewById<View>(R.id.startPdfButton)?.isShown == true }
            repeat(taps) { activity.window.decorView.findViewById<View>(R.id.imageBlockMaskStateButton).performClick() }
            val toasts = ShadowToast.shownToastCount()
            activity.window.decorView.findViewById<View>(R.id.startPdfButton).performClick()
            // ToastUtils' toast shows its text in its own view.
            waitFor("the card's PDF") { ShadowToast.shownToastCount() > toasts && ShadowToast.getLatestToast().view?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.export_pdf_success) }
            val page = BitmapFactory.decodeFile(File(folder, "Masks").path)
            val pixels = IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
            val colours = listOf<(Int) -> Boolean>({ it == Color.BLUE }, { it == Color.RED }, { Color.blue(it) == 255 && Color.red(it) in 160..190 && Color.green(it) == Color.red(it) })
            check(colours.map { colour -> pixels.count(colour) > 100 } == drawn) { "setting ${n + 1}" }
            File(folder, "Masks").delete()
            waitFor("the settings dialog gone") { activity.window.decorView.findViewById<View>(R.id.startPdfButton) == null }
        }
    }

    /** Two cards picked in a bag's grid give a PDF of their two pages, in the order that the grid shows them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PdfPages::class])
    fun twoCardsPickedInTheGridGiveTheirPagesInTheGridsOrder() {
        // Each card is one image of its colour (native graphics start on the test's thread, as above).
        val colours = mapOf("Red" to Color.RED, "Green" to Color.GREEN, "Blue" to Color.BLUE)
        colours.forEach { (name, colour) -> ImageDecoder.decodeBitmap(ImageDecoder.createSource(File(ImageSelectionUtil.getDcimPath(), "$name.png").apply { outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) } })) }
        val activity = StartLauncher.launch()
        val folder = File(Robolectric.setupContentProvider(TransferJobsTest.FolderProvider::class.java, "com.android.externalstorage.documents").root, "Documents").apply { mkdirs() }
        val bag = runBlocking(Dispatchers.IO) {
            val dao = DataBase.getInstance(activity).fmSystemDao()
            val bag = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Pocket, name = "Verbs"))
            val group = dao.insertDocManagement(DocManagementEntity(order = 0, category = Type.Group, name = "All", parentId = bag))
            // Green has the lowest order, Blue the highest: sorted either way, the grid's first two are not in the order of insertion.
            colours.keys.zip(listOf(1, 0, 2)).forEach { (name, order) -> dao.insertArticle(ArticleEntity(articleName = name, articleJson = listOf(ImageBlockData(imageName = "$name.png")), groupId = group, order = order)) }
            bag
        }
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalGroupingFragment(bag))
        val grid = { activity.findViewById<RecyclerView>(R.id.catalogueRV) }
        waitFor("the bag's three cards, the first two shown") { grid()?.adapter?.itemCount == 3 && grid().childCount >= 2 }
        // The first card's menu (a long press) starts multi-select with it, and a tap adds the second.
        StartLauncher.chooseFromCardMenu(activity, grid().getChildAt(0))
        grid().getChildAt(1).let { tap(it, it.width / 2f, it.height / 2f) }
        waitFor("the second card's check mark") { grid().getChildAt(1).findViewById<View>(R.id.selectView).visibility == View.VISIBLE }
        val shown = (0..1).map { i -> colours.keys.single { name -> grid().getChildAt(i).allViews.any { (it as? TextView)?.text.toString() == name } } }
        // The PDF export is for members (the test's own call makes the user one).
        (activity as MainActivity).baseViewModel.userState.value = UserState(true, true)
        click("the PDF button") { activity.findViewById<View>(R.id.exportPdfCardButton)?.takeIf { it.isShown } }
        // While no folder is stored (an earlier test of this class may have kept one), the user picks it.
        click("the PDF settings' export button") {
            shadowOf(activity).run { nextStartedActivityForResult?.let { receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments"))) } }
            activity.window.decorView.findViewById<View>(R.id.startPdfButton)?.takeIf { it.isShown }
        }
        waitFor("the PDF") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.export_pdf_success) }
        // The shadow writes the pages as PNGs, one after the other; each page shows its card's colour.
        val bytes = folder.listFiles()!!.single().readBytes()
        val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)
        val starts = bytes.indices.filter { i -> png.indices.all { i + it < bytes.size && bytes[i + it] == png[it] } }
        val pages = starts.zip(starts.drop(1) + bytes.size).map { (from, to) -> BitmapFactory.decodeByteArray(bytes, from, to - from) }
        val drawn = pages.map { page -> IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }.let { pixels -> colours.filterValues { c -> pixels.count { it == c } > 100 }.keys } }
        assertEquals(shown.map { setOf(it) }, drawn)
    }

    /** PdfDocument's native part, which Robolectric has not: each page draws on a bitmap; the document writes its pages as PNGs. */
    @Implements(PdfDocument::class)
    class PdfPages {
        private val pages = ArrayList<Bitmap>()

        @Implementation
        protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
            val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).also { pages += it })
            return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                .apply { isAccessible = true }.newInstance(canvas, info)
        }

        @Implementation
        protected fun finishPage(page: PdfDocument.Page) {}

        @Implementation
        protected fun writeTo(out: OutputStream) = pages.forEach { it.compress(Bitmap.CompressFormat.PNG, 100, out) }

        @Implementation
        protected fun close() {}
    }
}
