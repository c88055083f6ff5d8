/*
 * Builds every screen's ViewModel from one shared ViewModelProvider.Factory. create takes the
 * Application out of the CreationExtras, treats it as App, and compares the requested class
 * against each known ViewModel class in turn. Each matching branch wires a fresh set of
 * repositories around the DAOs and holders the App exposes, and two branches also pass a
 * SavedStateHandle built from the same extras. The factory keeps no state between calls: each
 * create returns a new instance, and the calling ViewModelProvider decides whether to reuse a
 * stored one instead. Requests for classes not listed end in an exception.
 */
package club.miletor.android.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.external_link_utils.ExternalLinkViewModel
import club.miletor.android.blocks.fixed_Point.FixedPointShowViewModel
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment
import club.miletor.android.blocks.imageblockutils.MaskImageViewModel
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkViewModel
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointViewModel
import club.miletor.android.blocks.latex_utils.LaTexViewModel
import club.miletor.android.blocks.options_utils.OptionsViewModel
import club.miletor.android.blocks.recordutils.RecordingViewModel
import club.miletor.android.blocks.template.CardTemplateViewMode
import club.miletor.android.blocks.template.ComplexTemplateViewModel
import club.miletor.android.blocks.template.TemplateShowcaseViewModel
import club.miletor.android.filesystem.ModifyManageViewModel
import club.miletor.android.filesystem.SelectViewMode
import club.miletor.android.filesystem.card.CardMemoryLevelDialog
import club.miletor.android.filesystem.card.CardMemoryNextTimeDialog
import club.miletor.android.filesystem.card.CardMemoryRecordDialog
import club.miletor.android.filesystem.card.CardMemoryStateDialog
import club.miletor.android.filesystem.card.CardViewModel
import club.miletor.android.filesystem.card.CardWithCardLinkViewModel
import club.miletor.android.filesystem.card_bag.CardBagViewModel
import club.miletor.android.filesystem.card_bag.ShareMarkViewModel
import club.miletor.android.filesystem.card_info.CardInfoViewModel
import club.miletor.android.filesystem.card_memory_adjust.CardAdjustViewModel
import club.miletor.android.filesystem.card_tag.CardTagViewMode
import club.miletor.android.filesystem.card_test.CardTestViewModel
import club.miletor.android.filesystem.domain.DomainViewModel
import club.miletor.android.filesystem.double_linke_related.CardDoubleLinkDetailsDialog
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel
import club.miletor.android.filesystem.grouping.GroupViewModel
import club.miletor.android.filesystem.market.MarketViewModel
import club.miletor.android.filesystem.memory.MemoryDetailsViewModel
import club.miletor.android.filesystem.rapidaccess.RapidAccessViewMode
import club.miletor.android.filesystem.recycle.RecycleViewMode
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.filesystem.search.SearchViewModel
import club.miletor.android.filesystem.tag.TagViewModel
import club.miletor.android.filesystem.user.LanguageViewModel
import club.miletor.android.filesystem.user.LearningDataViewModel
import club.miletor.android.filesystem.user.LoginViewMode
import club.miletor.android.filesystem.user.UserMgmtViewMode
import club.miletor.android.filesystem.user.data_deliver.DataDeliverySeverViewModel
import club.miletor.android.filesystem.user.lan_data_delive.LanDataDeliveryViewModel
import club.miletor.android.filesystem.user.member.MemberViewModel
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordViewModel
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MemoryRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.repository.TempMemoryCardRepository
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.repository.TemporaryRapidRepository
import club.miletor.android.widget.packWidget.MemorizationViewModel

/**
 * One stateless instance can be handed to every ViewModelProvider, and the Java-facing alias below
 * points at this same object, so both names always behave identically.
 */
val AllViewModelFactory =
    object : ViewModelProvider.Factory {
      // T is erased at runtime, so the final cast cannot be checked. It still holds, because every
      // branch returns an instance of a class that modelClass is assignable from.
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        // APPLICATION_KEY is present only when the provider's owner supplies default extras that
        // include it, as a ComponentActivity or Fragment does. Without it, checkNotNull throws
        // IllegalStateException before any repository is built.
        val app = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        // The Application must be this app's App class, or the cast throws ClassCastException.
        // Inside the with block App's members are in scope, although the branches still name app
        // explicitly.
        with(app as App) {
          // The local names do not match the App properties: the records holder is recordDaoLazy,
          // the temporary-memory holder is settingsLazy, and the template holder is pagerLazy.
          // Each value is read only inside the branches that need it, so a request such as
          // DomainViewModel never reads any of the three.
          val temporaryRecordsLazyWithoutCheck = app.recordDaoLazy
          val cardTemporaryMemoryLazyWithoutCheck = app.settingsLazy
          val cardTemplateLazyWithoutCheck = app.pagerLazy
          // Branches are tried top to bottom and the first match wins. isAssignableFrom asks
          // whether the listed class can be assigned to modelClass. Requesting the exact class
          // therefore matches its own branch, while requesting a supertype matches the first
          // listed subtype: asking for ViewModel::class.java returns a BaseViewModel. Requesting a
          // subclass of a listed class does not match that class's branch.
          return when {
            // BaseViewModel takes the widest set of repositories: card, file-system,
            // temporary-memory, multi-card and rapid-access. The rapid-access one combines the
            // file-system DAO with the records holder's value.
            modelClass.isAssignableFrom(BaseViewModel::class.java) ->
                BaseViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    TempMemoryCardRepository(cardTemporaryMemoryLazyWithoutCheck.value),
                    MultipleCardRepository(app.getMultipleCardDao()),
                    TemporaryRapidRepository(
                        app.getFmSystemDao(), temporaryRecordsLazyWithoutCheck.value))
            // Each branch constructs its own repository objects, so no two view models share a
            // repository instance even when they wrap DAOs from the same App call. Any state a
            // repository keeps therefore belongs to a single view model.
            modelClass.isAssignableFrom(DomainViewModel::class.java) ->
                DomainViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()))
            modelClass.isAssignableFrom(CardBagViewModel::class.java) ->
                CardBagViewModel(
                    FmSystemRepository(app.getFmSystemDao()),
                    MemoryRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(GroupViewModel::class.java) ->
                GroupViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MemoryRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(TagViewModel::class.java) ->
                TagViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            // ReviewDayViewModel receives a SavedStateHandle from the extras.
            // createSavedStateHandle needs the saved-state registry owner and view-model store
            // owner keys and throws IllegalArgumentException when they are missing, so this class
            // must be requested through a provider whose owner supplies them.
            modelClass.isAssignableFrom(ReviewDayViewModel::class.java) ->
                ReviewDayViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                    extras.createSavedStateHandle(),
                )
            // This branch has the same SavedStateHandle requirement as ReviewDayViewModel. These
            // two are the only branches that read saved state from the extras.
            modelClass.isAssignableFrom(MemoryDetailsViewModel::class.java) ->
                MemoryDetailsViewModel(
                    MemoryRepository(app.getFmSystemDao()),
                    extras.createSavedStateHandle(),
                )
            modelClass.isAssignableFrom(RecycleViewMode::class.java) ->
                RecycleViewMode(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            // This branch reads the records holder's value, as the BaseViewModel and
            // SearchViewModel branches also do. All three wrap it, together with the file-system
            // DAO, in a new TemporaryRapidRepository.
            modelClass.isAssignableFrom(RapidAccessViewMode::class.java) ->
                RapidAccessViewMode(
                    TemporaryRapidRepository(app.getFmSystemDao(), temporaryRecordsLazyWithoutCheck.value),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(CardViewModel::class.java) ->
                CardViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(SelectViewMode::class.java) ->
                SelectViewMode(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(CardTagViewMode::class.java) ->
                CardTagViewMode(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                )
            modelClass.isAssignableFrom(CardInfoViewModel::class.java) ->
                CardInfoViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                )
            modelClass.isAssignableFrom(CardBagMemoryFilterViewModel::class.java) ->
                CardBagMemoryFilterViewModel(
                    FmSystemRepository(app.getFmSystemDao()),
                    MemoryRepository(app.getFmSystemDao()),
                )
            // The memory dialogs' view models and the double-link dialog's view model are nested
            // classes, so callers must request the qualified nested class. Each of these receives
            // only a card repository.
            modelClass.isAssignableFrom(CardMemoryStateDialog.CardMemoryStateViewModel::class.java) ->
                CardMemoryStateDialog.CardMemoryStateViewModel(CardRepository(app.getFmSystemDao()))
            modelClass.isAssignableFrom(CardMemoryLevelDialog.CardMemoryLevelViewModel::class.java) ->
                CardMemoryLevelDialog.CardMemoryLevelViewModel(CardRepository(app.getFmSystemDao()))

            modelClass.isAssignableFrom(CardAdjustViewModel::class.java) ->
                CardAdjustViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                )

            modelClass.isAssignableFrom(CardMemoryNextTimeDialog.CardMemoryNextTimeViewModel::class.java) ->
                CardMemoryNextTimeDialog.CardMemoryNextTimeViewModel(CardRepository(app.getFmSystemDao()))

            modelClass.isAssignableFrom(CardMemoryRecordDialog.CardMemoryRecordViewModel::class.java) ->
                CardMemoryRecordDialog.CardMemoryRecordViewModel(CardRepository(app.getFmSystemDao()))

            modelClass.isAssignableFrom(CardDoubleLinkDetailsDialog.CardDoubleLinkDetailsViewModel::class.java) ->
                CardDoubleLinkDetailsDialog.CardDoubleLinkDetailsViewModel(CardRepository(app.getFmSystemDao()))

            // BlockViewModel, UserMgmtViewMode, CardTemplateViewMode and TemplateShowcaseViewModel
            // are the only branches that read the template holder's value, and each wraps it in a
            // new TemplateRepository.
            modelClass.isAssignableFrom(BlockViewModel::class.java) ->
                BlockViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    TemplateRepository(cardTemplateLazyWithoutCheck.value),
                )
            modelClass.isAssignableFrom(SearchViewModel::class.java) ->
                SearchViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    TemporaryRapidRepository(app.getFmSystemDao(), temporaryRecordsLazyWithoutCheck.value),
                )
            // No-argument view models still need a branch here. Without one the request falls
            // through to the error case, because the factory has no reflective fallback.
            modelClass.isAssignableFrom(RecordingViewModel::class.java) ->
                RecordingViewModel()
            modelClass.isAssignableFrom(OptionsViewModel::class.java) ->
                OptionsViewModel()
            modelClass.isAssignableFrom(ExternalLinkViewModel::class.java) ->
                ExternalLinkViewModel()
            modelClass.isAssignableFrom(CardWithCardLinkViewModel::class.java) ->
                CardWithCardLinkViewModel(CardRepository(app.getFmSystemDao()))
            // CardTestViewModel and BaseViewModel are the only branches that read the
            // temporary-memory holder's value, and each wraps it in a new
            // TempMemoryCardRepository.
            modelClass.isAssignableFrom(CardTestViewModel::class.java) ->
                CardTestViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                    TempMemoryCardRepository(cardTemporaryMemoryLazyWithoutCheck.value),
                )

            modelClass.isAssignableFrom(UserMgmtViewMode::class.java) ->
                UserMgmtViewMode(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                    TemplateRepository(cardTemplateLazyWithoutCheck.value),
                )

            modelClass.isAssignableFrom(LoginViewMode::class.java) ->
                LoginViewMode()
            modelClass.isAssignableFrom(MemberViewModel::class.java) ->
                MemberViewModel()
            modelClass.isAssignableFrom(LearningDataViewModel::class.java) ->
                LearningDataViewModel(
                    CardRepository(app.getFmSystemDao()),
                    MultipleCardRepository(app.getMultipleCardDao()),
                )
            modelClass.isAssignableFrom(MaskImageViewModel::class.java) ->
                MaskImageViewModel(CardRepository(app.getFmSystemDao()))
            modelClass.isAssignableFrom(LanDataDeliveryViewModel::class.java) ->
                LanDataDeliveryViewModel()
            modelClass.isAssignableFrom(DataDeliverySeverViewModel::class.java) ->
                DataDeliverySeverViewModel()
            // MaskEditViewModel is nested inside ImageMaskFragment, so the nested class is what
            // must be requested. It is built with no arguments.
            modelClass.isAssignableFrom(ImageMaskFragment.MaskEditViewModel::class.java) ->
                ImageMaskFragment.MaskEditViewModel()
            modelClass.isAssignableFrom(FixedPointViewModel::class.java) ->
                FixedPointViewModel(CardRepository(app.getFmSystemDao()))
            modelClass.isAssignableFrom(FixedPointShowViewModel::class.java) ->
                FixedPointShowViewModel()
            modelClass.isAssignableFrom(ImageFixedPointViewModel::class.java) ->
                ImageFixedPointViewModel()
            modelClass.isAssignableFrom(ShareMarkViewModel::class.java) ->
                ShareMarkViewModel(
                    CardRepository(app.getFmSystemDao()),
                    FmSystemRepository(app.getFmSystemDao()),
                )
            modelClass.isAssignableFrom(MarketViewModel::class.java) ->
                MarketViewModel(FmSystemRepository(app.getFmSystemDao()))
            modelClass.isAssignableFrom(ShareRecordViewModel::class.java) ->
                ShareRecordViewModel(FmSystemRepository(app.getFmSystemDao()))
            modelClass.isAssignableFrom(AutoMarkViewModel::class.java) ->
                AutoMarkViewModel()
            modelClass.isAssignableFrom(LaTexViewModel::class.java) ->
                LaTexViewModel()
            modelClass.isAssignableFrom(ModifyManageViewModel::class.java) ->
                ModifyManageViewModel()
            modelClass.isAssignableFrom(CardTemplateViewMode::class.java) ->
                CardTemplateViewMode(TemplateRepository(cardTemplateLazyWithoutCheck.value))
            modelClass.isAssignableFrom(ComplexTemplateViewModel::class.java) ->
                ComplexTemplateViewModel()
            modelClass.isAssignableFrom(TemplateShowcaseViewModel::class.java) ->
                TemplateShowcaseViewModel(TemplateRepository(cardTemplateLazyWithoutCheck.value))
            modelClass.isAssignableFrom(MemorizationViewModel::class.java) ->
                MemorizationViewModel(
                    FmSystemRepository(app.getFmSystemDao()), MemoryRepository(app.getFmSystemDao()))

            // LanguageViewModel is the last listed class. A new view model needs its own branch
            // above the else, with arguments matching its constructor. An unlisted class reaches
            // the else, which throws IllegalStateException naming the requested class.
            modelClass.isAssignableFrom(LanguageViewModel::class.java) ->
                LanguageViewModel()
            else -> error("Unknown ViewModel class: ${modelClass.name}")
          } as T
        }
      }
    }

/** The same factory under the static field name the Java callers read (ViewModelFactoryKt.allViewModelFactory). */
@JvmField val allViewModelFactory: ViewModelProvider.Factory = AllViewModelFactory
