package club.miletor.android.filesystem

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.MediaStore
import android.view.DragEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import club.miletor.android.HomeNavDirections
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.StartLauncher
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.UserState
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.database.DataBase
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.filesystem.grouping.GroupingRVAdapter
import club.miletor.android.filesystem.user.BackupState
import club.miletor.android.getDataStore2
import club.miletor.android.utils.ImageSelectionUtil
import com.google.android.material.navigation.NavigationView
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Imports and exports from the start: a bag's zip and a card's images, confirmations, broken photos, drops, the example bag. */
@OptIn(ExperimentalSerializationApi::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {
    /** Native graphics look their Java classes up once, at the first call: made here, on the test's thread (from an image
     * loader's thread the lookup can fail and abort the JVM: "Class not found: java/nio/FloatBuffer", coil issue 3049). */
    @Before
    fun nativeGraphicsStartOnTheTestThread() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())))
    }

    @Test
    fun firstBagExportOpensThePickerAndItsZipImportsAgain() {
        val activity = StartLauncher.launch()
        // The preferences outlive a test in this JVM: a folder stored by an earlier export is forgotten first.
        runBlocking { activity.getDataStore2().edit { it.remove(stringPreferencesKey(activity.getString(R.string.card_bag_save_uri))) } }
        val folder = pickableFolder()
        val bag = newBagWithCards(activity, "Verbs", 2)
        bagMenu(activity, R.id.exportCardBag)
        // No folder is stored yet: the documents picker opens (once the stored location has been read off the main thread),
        // and the user picks the folder.
        waitFor("the documents picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        pick(activity, Uri.parse("content://$AUTHORITY/tree/primary%3ADocuments"))
        val zip = File(folder, "Documents/Verbs.zip")
        waitFor("the bag's zip in the picked folder") { ShadowToast.showedToast(activity.getString(R.string.export_card_bag_succeed)) && zip.length() > 0 }

        plusSheet(activity, R.id.importCardBagButton)
        pick(activity, Uri.parse("content://$AUTHORITY/document/primary%3ADocuments%2FVerbs.zip"))
        val dao = DataBase.getInstance(activity).fmSystemDao()
        waitFor("the bag imported again with its two cards", 60) {
            runBlocking(Dispatchers.IO) {
                dao.getDocManagementsByType(Type.Pocket, null).filter { it.name == "Verbs" && it.id != bag.id }
                    .any { copy -> dao.getDocManagementsByType(Type.Group, copy.id).sumOf { dao.getArticlesById(it.id).size } == 2 }
            }
        }
    }

    /** A bag of two groups goes out to a zip and comes back with each card in its group, twice (the second time
     * from the copy that the first zip made), and the clean-up keeps the pictures that the copies' cards show. */
    @Test
    fun aBagsZipComesBackWithItsGroupsAndTheCleanUpKeepsItsPictures() {
        val activity = StartLauncher.launch()
        val folder = File(pickableFolder(), "Documents")
        png(File(ImageSelectionUtil.getDcimPath(), "IMAGE_1.png"))
        val bag = newBagWithCards(activity, "Animals", 0)
        val dao = DataBase.getInstance(activity).fmSystemDao()
        runBlocking(Dispatchers.IO) {
            mapOf("Mammals" to listOf("Cat", "Dog"), "Birds" to listOf("Owl")).forEach { (name, cards) ->
                val group = dao.upsertDoc(bag.id, name, null, null, null)
                cards.forEachIndexed { order, card ->
                    val blocks = listOf(ArticleBlockData(frontContent = "$card<--style-->[]<-->"), ImageBlockData(imageName = "IMAGE_1.png"))
                    dao.insertArticle(ArticleEntity(articleName = card, articleJson = blocks, articleText = card, articleImage = "IMAGE_1.png\n", groupId = group, order = order))
                }
            }
        }
        fun cards(name: String) = runBlocking(Dispatchers.IO) {
            dao.getDocManagementsByType(Type.Pocket, null).firstOrNull { it.name == name }
                ?.let { dao.getDocManagementsByType(Type.Group, it.id).associate { group -> group.name to dao.getArticlesById(group.id) } }
        }
        val names = cards("Animals")!!.mapValues { (_, cards) -> cards.map { it.articleName } }
        for ((tile, bags) in listOf("Animals", "Zoo", "Park").zipWithNext().withIndex()) {
            val (source, copy) = bags
            bagMenu(activity, R.id.exportCardBag, tile)
            // While no folder is stored (an earlier test of this JVM may have stored one) the documents picker opens, and the user picks the folder.
            waitFor("$source's zip") { pickFolderIfAsked(activity); ShadowToast.getTextOfLatestToast() == activity.getString(R.string.export_card_bag_succeed) && File(folder, "$source.zip").length() > 0 }
            File(folder, "$source.zip").renameTo(File(folder, "$copy.zip"))
            plusSheet(activity, R.id.importCardBagButton)
            pick(activity, Uri.parse("content://$AUTHORITY/document/primary%3ADocuments%2F$copy.zip"))
            waitFor("$copy with the cards of $source in their groups", 60) { cards(copy)?.mapValues { (_, cards) -> cards.map { it.articleName } } == names }
            // The import opens the copy, with all its groups' cards.
            waitFor("$copy's cards") { (activity.findViewById<RecyclerView>(R.id.catalogueRV)?.adapter as? GroupingRVAdapter)?.snapshot()?.items?.map { it.articleName } == listOf("Dog", "Cat", "Owl") }
            (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            waitFor("$copy's tile") { activity.findViewById<RecyclerView>(R.id.cardBagRV)?.adapter?.itemCount == tile + 2 }
        }
        // The clean-up, from the user page.
        activity.findViewById<View>(R.id.userButton).performClick()
        waitFor("the user page") { activity.findViewById<View>(R.id.disposalDataButton) != null }
        activity.findViewById<View>(R.id.disposalDataButton).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the clean-up's end", 60) { ShadowToast.getTextOfLatestToast() == BackupState.CLEAR_SUCCEED.intro }
        val pictures = listOf("Zoo", "Park").flatMap { cards(it)!!.values.flatten() }.map { (it.articleJson!![1] as ImageBlockData).imageName }
        check(pictures.all { File(ImageSelectionUtil.getDcimPath(), it).isFile })
    }

    /** A bag with a cover exports a second time (the first export left its cover's copy in the cache). */
    @Test
    fun aBagWithACoverExportsAgain() {
        val activity = StartLauncher.launch()
        val folder = File(pickableFolder(), "Documents")
        val bag = newBagWithCards(activity, "Verbs", 1)
        png(File(ImageSelectionUtil.getDcimPath(), "cover.png"))
        runBlocking(Dispatchers.IO) { DataBase.getInstance(activity).fmSystemDao().updateCover(bag.id, "cover.png") }
        repeat(2) {
            ShadowToast.reset()
            File(folder, "Verbs.zip").delete()
            // The tile's menu button takes one tap per 500 ms.
            Thread.sleep(500)
            bagMenu(activity, R.id.exportCardBag)
            // While no folder is stored (an earlier test of this JVM may have stored one) the documents picker opens, and the user picks the folder.
            waitFor("the export's message") { pickFolderIfAsked(activity); ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.export_card_bag_succeed), ShadowToast.getTextOfLatestToast())
            check(File(folder, "Verbs.zip").length() > 0)
        }
    }

    /** A bag with a cover is shared under its name, and shared again (the first share left its cover's copy in the cache). */
    @Test
    fun aBagWithACoverIsSharedTwiceUnderItsName() {
        val activity = StartLauncher.launch()
        val bag = newBagWithCards(activity, "Verbs", 1)
        png(File(ImageSelectionUtil.getDcimPath(), "cover.png"))
        runBlocking(Dispatchers.IO) { DataBase.getInstance(activity).fmSystemDao().updateCover(bag.id, "cover.png") }
        // Sharing a bag is for members (the test's own call makes the user one).
        (activity as MainActivity).baseViewModel.userState.value = UserState(true, true)
        repeat(2) {
            ShadowMediaScannerConnection.reset()
            // The tile's menu button takes one tap per 500 ms.
            Thread.sleep(500)
            bagMenu(activity, R.id.shareCardBag)
            // The shared zip is handed to the media scanner, whose answer opens the share sheet.
            waitFor("the shared zip") { ShadowMediaScannerConnection.getSavedPaths().map { File(it).name } == listOf("Verbs.zip") }
        }
    }

    @Test
    fun aCardExportsAsImagesWithItsMasks() {
        val activity = StartLauncher.launch()
        val pictures = Robolectric.setupContentProvider(PicturesProvider::class.java, MediaStore.AUTHORITY).folder
        // A card of a text, an image that a blue mask covers and an option that is a red image.
        png(File(ImageSelectionUtil.getDcimPath(), "IMAGE_1.png"), Color.WHITE)
        png(File(ImageSelectionUtil.getDcimPath(), "IMAGE_2.png"))
        val option = OptionBlockData(content = Json.encodeToString(listOf(OptionsData(type = 2, imageName = "IMAGE_2.png"))), randomFlag = false)
        val mask = Json.encodeToString(listOf(ImageBlockMaskData(markColor = Color.BLUE, fLowLayoutW = 8, fLowLayoutH = 8, oneselfRect = Rect(0, 0, 8, 8))))
        val bag = newBagWithCards(activity, "Verbs", 1, ImageBlockData(imageName = "IMAGE_1.png", maskJson = mask), option)
        val navController = activity.findNavController(R.id.nav_host_fragment)
        navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bag.id, "", 0, 0, false, "", 0x7C))
        waitFor("the browser's info button") { activity.findViewById<View>(R.id.infoButton)?.isShown == true }
        activity.findViewById<View>(R.id.infoButton).performClick()
        waitFor("the card info sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.exportButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportButton).performClick()
        waitFor("the exported card") { ShadowToast.showedToast(activity.getString(R.string.card_info_export_ok_hint)) }
        // One picture of the card, at least the screen's minimum of 900 px wide, with the mask drawn on its image, and the option.
        val picture = BitmapFactory.decodeFile(pictures.listFiles()!!.single().path)
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        check(picture.width >= 900 && Color.BLUE in pixels && Color.RED in pixels)
    }

    /** Each card's PDF is named after its card, the second too (the settings stored by the first hold no name). */
    @Test
    @Config(shadows = [PdfExportFolderTest.PdfPages::class])
    fun eachCardsPdfIsNamedAfterItsCard() {
        val activity = StartLauncher.launch()
        val folder = pickableFolder()
        val bag = newBagWithCards(activity, "Verbs", 2)
        activity.findNavController(R.id.nav_host_fragment).navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, bag.id, "", 0, 0, false, "", 0x7C))
        // The browser pages in the grid's order, the higher custom order first: card1, then card0.
        for ((page, card) in listOf(1, 0).withIndex()) {
            waitFor("the browser's card $card") { activity.findViewById<ViewPager2>(R.id.cardViewPager)?.adapter?.itemCount == 2 }
            activity.findViewById<ViewPager2>(R.id.cardViewPager).setCurrentItem(page, false)
            idle()
            activity.findViewById<View>(R.id.infoButton).performClick()
            waitFor("the card info sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.exportPdfButton)?.isShown == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportPdfButton).performClick()
            // While no folder is stored the documents picker opens, and the user picks the folder.
            waitFor("the PDF settings") { pickFolderIfAsked(activity); activity.window.decorView.findViewById<View>(R.id.startPdfButton)?.isShown == true }
            activity.window.decorView.findViewById<View>(R.id.startPdfButton).performClick()
            waitFor("the PDF of card$card", 60) { File(folder, "Documents/card$card").length() > 0 }
        }
    }

    @Test
    fun aLongTextAsksOnTheMainThreadAndImports() {
        val activity = StartLauncher.launch()
        val file = File(activity.cacheDir, "long.txt").apply { writeText("word ".repeat(2100)) }
        plusSheet(activity, R.id.importTextButton)
        pick(activity, Uri.fromFile(file))
        lateinit var dialog: AlertDialog
        waitFor("the confirmation of a long text") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.also { dialog = it }?.isShowing == true }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new card's editor") { activity.findViewById<View>(R.id.documentRecyclerView) != null }
    }

    @Test
    fun aBrokenImageAmongPhotosEndsWithTheImportsMessage() {
        val activity = StartLauncher.launch()
        val good = png(File(activity.cacheDir, "good.png"))
        val broken = File(activity.cacheDir, "broken.png").apply { writeText("not an image") }
        plusSheet(activity, R.id.importImageButton)
        val data = Intent().apply { clipData = ClipData("photos", arrayOf("image/png"), ClipData.Item(Uri.fromFile(good))).apply { addItem(ClipData.Item(Uri.fromFile(broken))) } }
        pick(activity, null, data)
        waitFor("the import's error message") { ShadowToast.getTextOfLatestToast()?.startsWith(activity.getString(R.string.import_error)) == true }
    }

    @Test
    fun twoPhotosDroppedOnABagTileBecomeItsCards() {
        val activity = StartLauncher.launch()
        val bag = newBagWithCards(activity, "Verbs", 0)
        val tile = activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(0).findViewById<View>(R.id.card_view)
        val photos = ClipData("photos", arrayOf("image/png"), ClipData.Item(Uri.fromFile(png(File(activity.cacheDir, "a.png"))))).apply { addItem(ClipData.Item(Uri.fromFile(png(File(activity.cacheDir, "b.png"))))) }
        check(tile.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, photos)))
        tile.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, photos))
        val dao = DataBase.getInstance(activity).fmSystemDao()
        waitFor("two image cards in the bag's group") {
            runBlocking(Dispatchers.IO) { dao.getArticlesById(dao.findDocManagement(bag.id)!!.id) }
                .count { card -> card.articleJson?.single() is ImageBlockData } == 2
        }
    }

    @Test
    fun theExampleBagIsNamedAfterItsFile() {
        val activity = StartLauncher.launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.exampleCardsMenu, 0)
        // The drawer slides shut; its close opens the confirmation.
        // The drawer slides shut (Robolectric draws no slide: it shuts at once); its close opens the confirmation.
        drawer.closeDrawer(GravityCompat.START, false)
        lateinit var dialog: AlertDialog
        waitFor("the example bag's confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.also { dialog = it }?.isShowing == true }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dao = DataBase.getInstance(activity).fmSystemDao()
        waitFor("the example bag") { runBlocking(Dispatchers.IO) { dao.getDocManagementsByType(Type.Pocket, null).any { it.name == "exampleCardBag" } } }
    }

    /** A bag made through the "+" sheet, with [cards] cards of a text (and [blocks]) in its default group. */
    private fun newBagWithCards(activity: Activity, name: String, cards: Int, vararg blocks: InterfaceBlockType): DocManagementEntity {
        StartLauncher.createCardBagFromSheet(activity, name)
        waitFor("the card bag's tile") { (activity.findViewById<RecyclerView>(R.id.cardBagRV)?.childCount ?: 0) > 0 }
        val dao = DataBase.getInstance(activity).fmSystemDao()
        return runBlocking(Dispatchers.IO) {
            val bag = dao.getDocManagementsByType(Type.Pocket, null).single { it.name == name }
            val group = dao.findDocManagement(bag.id)!!
            repeat(cards) { dao.insertArticle(ArticleEntity(articleName = "card$it", articleJson = listOf(ArticleBlockData(frontContent = "Hello $it<--style-->[]<-->"), *blocks), groupId = group.id, order = it)) }
            bag
        }
    }

    private fun bagMenu(activity: Activity, itemId: Int, tile: Int = 0) {
        activity.findViewById<RecyclerView>(R.id.cardBagRV).getChildAt(tile).findViewById<View>(R.id.cardBagSetting).performClick()
        idle()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        idle()
    }

    private fun plusSheet(activity: Activity, buttonId: Int) {
        waitFor("a domain tab") { activity.findViewById<View>(R.id.domainTabLayout) != null }
        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        idle()
        activity.window.decorView.findViewById<View>(buttonId).performClick()
        idle()
    }

    /** The system picker that the app started answers with [uri] (or [data]). */
    private fun pick(activity: Activity, uri: Uri?, data: Intent = Intent().setData(uri)) {
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        idle()
    }

    private fun pickFolderIfAsked(activity: Activity) {
        if (shadowOf(activity).peekNextStartedActivityForResult() != null) pick(activity, Uri.parse("content://$AUTHORITY/tree/primary%3ADocuments"))
    }

    private fun png(file: File, color: Int = Color.RED) = file.apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A drag event as the system delivers it (DragEvent.obtain is hidden; its arguments are filled by type). */
    private fun dragEvent(action: Int, data: ClipData): DragEvent {
        val obtain = DragEvent::class.java.declaredMethods.filter { it.name == "obtain" }.maxBy { it.parameterCount }
        val args = obtain.parameterTypes.mapIndexed { index, type ->
            when (type) {
                Int::class.java -> if (index == 0) action else 0
                Float::class.java -> 0f
                Boolean::class.java -> false
                ClipDescription::class.java -> data.description
                ClipData::class.java -> data
                else -> null
            }
        }
        return obtain.invoke(null, *args.toTypedArray()) as DragEvent
    }

    /** The folder that the documents picker offers: the documents provider's files, on a folder of this machine. */
    private fun pickableFolder() = Robolectric.setupContentProvider(FolderProvider::class.java, AUTHORITY).root.also { File(it, "Documents").mkdirs() }

    /** The documents provider of a picked folder: document "primary:<path>" is the file <path> under [root]. */
    class FolderProvider : ContentProvider() {
        val root: File by lazy { File(context!!.cacheDir, "documents") }
        private fun file(id: String) = File(root, id.substringAfter(':'))
        private fun id(uri: Uri) = uri.pathSegments.let { it[it.indexOf("document") + 1] }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val id = id(uri)
            val ids = if (uri.lastPathSegment == "children") file(id).list().orEmpty().map { "$id/$it" } else listOf(id)
            return MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)).apply {
                ids.filter { file(it).exists() }.forEach { id ->
                    addRow(columnNames.map { column ->
                        when (column) {
                            Document.COLUMN_DOCUMENT_ID -> id
                            Document.COLUMN_DISPLAY_NAME -> file(id).name
                            Document.COLUMN_MIME_TYPE -> if (file(id).isDirectory) Document.MIME_TYPE_DIR else "application/zip"
                            else -> file(id).length()
                        }
                    })
                }
            }
        }
        // DocumentsContract's calls: a new file in a folder, or a file deleted.
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val uri = BundleCompat.getParcelable(extras!!, DocumentsContract.EXTRA_URI, Uri::class.java)!!
            if (method == "android:deleteDocument") file(id(uri)).delete()
            if (method != "android:createDocument") return Bundle()
            val id = id(uri) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME)
            file(id).createNewFile()
            return bundleOf(DocumentsContract.EXTRA_URI to DocumentsContract.buildDocumentUriUsingTree(uri, id))
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(id(uri)), ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri) = "application/zip"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** The gallery's pictures (MediaStore's images): each insert gets a file of [folder]. */
    class PicturesProvider : ContentProvider() {
        val folder: File by lazy { File(context!!.cacheDir, "pictures").apply { mkdirs() } }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(folder, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = if (File(folder, uri.lastPathSegment!!).delete()) 1 else 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String = "image/png"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}
