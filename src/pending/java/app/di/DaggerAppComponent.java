/*
 * Builds and connects the app's dependency graph: Builder takes a context module and creates
 * ComponentImpl, whose provider fields produce networking, database, DAO, API and repository
 * objects on request. ComponentImpl hands out builders for retained and service scopes; a retained
 * scope hands out activity scopes, and an activity scope hands out fragment and view-model scopes.
 * Each inner scope keeps references to its parents so it can read their provider fields and
 * factory methods. Every SwitchingProvider stores an integer id and, on get(), runs the one switch
 * case with that id, so a binding exists only where a field, its id, an initialize line and a case
 * agree. View models are found through 68 class-name keys, while activities, fragments and
 * services receive members through typed inject methods that forward to private helpers.
 */
package app.di;

import Y3.B_2;
import Y3.D_2;
import Y3.F_2;
import Y3.J_2;
import Y3.L_2;
import Y3.O_2;
import Y3.Q_2;
import Y3.T_2;
import Y3.V_2;
import Y3.X_2;
import Y3.a0_2;
import Y3.f0_2;
import Y3.k0_2;
import Y3.m0_2;
import Y3.o0_2;
import Y3.t0_2;
import Y3.x_2;

import Z3.A0_2;
import Z3.A_2;
import Z3.B0_2;
import Z3.C0_2;
import Z3.D0_2;
import Z3.E_2;
import Z3.F0_2;
import Z3.G0_2;
import Z3.H_2;
import Z3.I0_2;
import Z3.I_2;
import Z3.K0_2;
import Z3.K_2;
import Z3.L0_2;
import Z3.M_2;
import Z3.N0_2;
import Z3.N_2;
import Z3.S_2;
import Z3.U_2;
import Z3.W_2;
import Z3.Y_2;
import Z3.Z_2;
import Z3.b0_2;
import Z3.d0_2;
import Z3.e0_2;
import Z3.g0_2;
import Z3.l0_2;
import Z3.p0_2;
import Z3.q0_2;
import Z3.s0_2;
import Z3.u0_2;
import Z3.w0_2;
import Z3.w_2;
import Z3.y0_2;
import Z3.z0_2;
import Z3.z_2;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;

import com.ixretec.ixretec.App;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.api.services.AccountApi;
import com.ixretec.ixretec.api.services.AlarmApi;
import com.ixretec.ixretec.api.services.BookingApi;
import com.ixretec.ixretec.api.services.ChatApi;
import com.ixretec.ixretec.api.services.CommunityApi;
import com.ixretec.ixretec.api.services.CompanyApi;
import com.ixretec.ixretec.api.services.DiscountsApi;
import com.ixretec.ixretec.api.services.EventsApi;
import com.ixretec.ixretec.api.services.FilesApi;
import com.ixretec.ixretec.api.services.FootfallApi;
import com.ixretec.ixretec.api.services.InternalReplyApi;
import com.ixretec.ixretec.api.services.IssueReportingApi;
import com.ixretec.ixretec.api.services.IssuesApi;
import com.ixretec.ixretec.api.services.MessagesApi;
import com.ixretec.ixretec.api.services.MultiFactorApi;
import com.ixretec.ixretec.api.services.ReplyApi;
import com.ixretec.ixretec.api.services.RequestFormsApi;
import com.ixretec.ixretec.api.services.ServicesApi;
import com.ixretec.ixretec.api.services.SignupApi;
import com.ixretec.ixretec.api.services.StorebanApi;
import com.ixretec.ixretec.api.services.SurveyApi;
import com.ixretec.ixretec.api.services.TargetingApi;
import com.ixretec.ixretec.api.services.TimelineApi;
import com.ixretec.ixretec.api.services.TurnoverApi;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer;
import com.ixretec.ixretec.api.utils.GenericResourceTransformer;
import com.ixretec.ixretec.db.IxretecDatabase;
import com.ixretec.ixretec.notifications.DeleteNotificationIntent;
import com.ixretec.ixretec.notifications.GcmListenerService;
import com.ixretec.ixretec.elsanix.api.DeviceService;
import com.ixretec.ixretec.elsanix.api.RetrofitAuthInterceptor;
import com.ixretec.ixretec.elsanix.api.SaltoService;
import com.ixretec.ixretec.elsanix.ui.home.SaltoHomeFragment;
import com.ixretec.ixretec.elsanix.ui.lock.SaltoLockFragment;
import com.ixretec.ixretec.elsanix.ui.login.ReactiveDeviceBottomSheet;
import com.ixretec.ixretec.elsanix.ui.login.SaltoLoginFragment;
import com.ixretec.ixretec.storage.UserPreferences;
import com.ixretec.ixretec.ui.alarm.AlarmChatFragment;
import com.ixretec.ixretec.ui.alarm.AlarmHomeFragment;
import com.ixretec.ixretec.ui.alarm.AlarmListFragment;
import com.ixretec.ixretec.ui.alarm.AlarmParticipantsBottomSheetDialog;
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsFragment;
import com.ixretec.ixretec.ui.booking.AllMyBookingsFragment;
import com.ixretec.ixretec.ui.booking.BookableFragment;
import com.ixretec.ixretec.ui.booking.BookingHomeFragment;
import com.ixretec.ixretec.ui.booking.BookingSortByBottomSheet;
import com.ixretec.ixretec.ui.booking.SingleBookingFragment;
import com.ixretec.ixretec.ui.booking.dialog.BookingServiceDescriptionBottomSheet;
import com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet;
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingStatusDialog;
import com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheet;
import com.ixretec.ixretec.ui.booking.form.CreateBookingFragment;
import com.ixretec.ixretec.ui.booking.form.SelectSlotsDialog;
import com.ixretec.ixretec.ui.chat.AddChatGroupMemberFragment;
import com.ixretec.ixretec.ui.chat.ChannelCreationFragment;
import com.ixretec.ixretec.ui.chat.ChannelInfoFragment;
import com.ixretec.ixretec.ui.chat.ChannelListFragment;
import com.ixretec.ixretec.ui.chat.ChatUserRedirectFragment;
import com.ixretec.ixretec.ui.chat.EditNameGroupChatFragment;
import com.ixretec.ixretec.ui.chat.GroupChatMembersFragment;
import com.ixretec.ixretec.ui.chat.MessageListFragment;
import com.ixretec.ixretec.ui.chat.NamingGroupChatFragment;
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel;
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment;
import com.ixretec.ixretec.ui.discounts.DiscountDescriptionFragment;
import com.ixretec.ixretec.ui.discounts.DiscountFragment;
import com.ixretec.ixretec.ui.discounts.DiscountsFragment;
import com.ixretec.ixretec.ui.discounts.SortByBottomSheet;
import com.ixretec.ixretec.ui.discounts.SubmitDiscountFragment;
import com.ixretec.ixretec.ui.discounts.ViewDiscountSubmissionFragment;
import com.ixretec.ixretec.ui.events.EventListFragment;
import com.ixretec.ixretec.ui.files.FilesFragment;
import com.ixretec.ixretec.ui.files.SubDirectoryFragment;
import com.ixretec.ixretec.ui.footfall.FootfallFragment;
import com.ixretec.ixretec.ui.forms.AllManageSubmissionsFragment;
import com.ixretec.ixretec.ui.forms.AllMySubmissionsFragment;
import com.ixretec.ixretec.ui.forms.RequestFormsHomeFragment;
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragment;
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragment;
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialog;
import com.ixretec.ixretec.ui.forms.dialog.RequestFormsServiceDescriptionBottomSheet;
import com.ixretec.ixretec.ui.forms.dialog.RequestSubmissionApprovalStatusBottomSheet;
import com.ixretec.ixretec.ui.group.GroupFragment;
import com.ixretec.ixretec.ui.help.AboutFragment;
import com.ixretec.ixretec.ui.issuereporting.IssueReportingFragment;
import com.ixretec.ixretec.ui.issuereporting.ViewIssueFragment;
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog;
import com.ixretec.ixretec.ui.issuereporting.filter.FilterDialogFragment;
import com.ixretec.ixretec.ui.issuereporting.write.IssueWriteFragment;
import com.ixretec.ixretec.ui.issues.WarningsFragment;
import com.ixretec.ixretec.ui.login.NewLoginFragment;
import com.ixretec.ixretec.ui.login.confirmation.ConfirmationFragment;
import com.ixretec.ixretec.ui.memberlist.MemberListFragment;
import com.ixretec.ixretec.ui.message_write.NewMessageWriteFragment;
import com.ixretec.ixretec.ui.message_write.compose.MessageFormFragment;
import com.ixretec.ixretec.ui.messages.J0_2;
import com.ixretec.ixretec.ui.messages.JournalFragment;
import com.ixretec.ixretec.ui.messages.MessageFragment;
import com.ixretec.ixretec.ui.messages.NestedReplyFragment;
import com.ixretec.ixretec.ui.messages.ReplyActionsBottomSheetDialog;
import com.ixretec.ixretec.ui.messages.W0_2;
import com.ixretec.ixretec.ui.messages.X0_2;
import com.ixretec.ixretec.ui.messages.Y0_2;
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationFragment;
import com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsFragment;
import com.ixretec.ixretec.ui.messages.f1_2;
import com.ixretec.ixretec.ui.messages.s1_2;
import com.ixretec.ixretec.ui.messages.t1_2;
import com.ixretec.ixretec.ui.mfa.EnrollTOTPFragment;
import com.ixretec.ixretec.ui.mfa.EnrollmentSuccessFragment;
import com.ixretec.ixretec.ui.mfa.RecoveryCodeFragment;
import com.ixretec.ixretec.ui.mfa.VerifyPromptFragment;
import com.ixretec.ixretec.ui.notifications.NotificationsFragment;
import com.ixretec.ixretec.ui.prelaunch.WrongBrandFragment;
import com.ixretec.ixretec.ui.profile.AccountFragment;
import com.ixretec.ixretec.ui.profile.CompanyFragment;
import com.ixretec.ixretec.ui.services.CustomServiceFragment;
import com.ixretec.ixretec.ui.services.ServicesListFragment;
import com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsFragment;
import com.ixretec.ixretec.ui.settings.UserProfileEditFragment;
import com.ixretec.ixretec.ui.storeban.StorebanListFragment;
import com.ixretec.ixretec.ui.storeban.StorebanTermsFragment;
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragment;
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormFragment;
import com.ixretec.ixretec.ui.survey.SurveyResultsFragment;
import com.ixretec.ixretec.ui.targeting.TargetingViewModel;
import com.ixretec.ixretec.ui.turnover.AuthorizedUsersBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverHistoryFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverHomeFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverUpNextFragment;
import com.ixretec.ixretec.ui.turnover.report.RevisionsBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverFragment;
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverConfirmStep;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import repositories.C_2;
import repositories.E0_2;
import repositories.G_2;
import repositories.P_2;
import repositories.c0_2;
import repositories.h0_2;
import repositories.i0_2;
import repositories.j0_2;
import repositories.n0_2;
import repositories.r0_2;
import repositories.v0_2;
import repositories.x0_2;
import repositories.y_2;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent {

  /**
   * Each call returns a separate Builder with both module fields unset; nothing is shared between
   * builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No method in Builder assigns this field, so build() supplies a new Z3.a_2 on its first call.
     * ComponentImpl later reads it for firebaseAnalytics() and for the value set on
     * JournalFragment.
     */
    private Z3.a_2 appModule;

    /**
     * Holds the one input a caller must provide. Bindings reach the context through Ea.b_2.a or
     * Ea.c_2.a applied to this module, so dozens of cases in ComponentImpl read it.
     */
    private Ea.a_2 appContextModule;

    private Builder() {
    }

    public Builder appContext(Ea.a_2 appContextModule) {
      // The argument passes through Ha.c_2.b before it is stored. The builder returns itself so
      // the call can be chained before build().
      this.appContextModule = Ha.c_2.b(appContextModule);
      return this;
    }

    public Q3.h_2 build() {
      // The null test makes the default module both lazy and sticky: a second build() on the same
      // Builder finds the field already set and reuses that module object, so both components
      // share it.
      if (appModule == null) {
        this.appModule = new Z3.a_2();
      }
      // The context module and its class go to Ha.c_2.a before anything is constructed.
      // appContext() is the only setter for that field, so it has to be called before build().
      Ha.c_2.a(appContextModule, Ea.a_2.class);
      // Construction runs ComponentImpl's four initialize methods at once, and those only create
      // provider wrappers. No database, client or repository exists until some provider's get() is
      // called.
      return new ComponentImpl(appModule, appContextModule);
    }
  }

  /**
   * Builder for the retained scope. ComponentImpl.retainedComponentBuilder() creates one per
   * request with the app component already set, so only the saved-state registry remains to be
   * supplied.
   */
  private static final class ActivityRetainedCBuilder implements Ba.b_2 {
    private final ComponentImpl componentImpl;

    private Da.g_2 savedStateRegistry;

    private ActivityRetainedCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateRegistry(Da.g_2 savedStateRegistry) {
      this.savedStateRegistry = Ha.c_2.b(savedStateRegistry);
      return this;
    }

    @Override
    public Q3.e_2 build() {
      // The registry goes to Ha.c_2.a with its class and then into the new scope's constructor.
      // Calling build() twice on one builder yields two independent retained scopes, each with its
      // own lifecycle provider.
      Ha.c_2.a(savedStateRegistry, Da.g_2.class);
      return new ActivityRetainedCImpl(componentImpl, savedStateRegistry);
    }
  }

  /**
   * Builder for one activity scope. Both parents are fixed when activityComponentBuilder() creates
   * it, and only the Activity itself is supplied afterwards.
   */
  private static final class ActivityCBuilder implements Ba.a_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Ha.c_2.b(activity);
      return this;
    }

    @Override
    public Q3.d_2 build() {
      Ha.c_2.a(activity, Activity.class);
      // Each build() makes a new ActivityCImpl. Activities built under the same retained scope
      // share that scope and the app component but get separate activity scopes.
      return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment scope, created by ActivityCImpl.fragmentComponentBuilder() with all
   * three parents already filled in.
   */
  private static final class FragmentCBuilder implements Ba.c_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Ha.c_2.b(fragment);
      return this;
    }

    @Override
    public Q3.f_2 build() {
      Ha.c_2.a(fragment, Fragment.class);
      // The fragment is passed only to the constructor. Members are set later, when the caller
      // invokes one of FragmentCImpl's typed inject methods with the same object.
      return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view-model scope. ActivityCImpl creates a new one for every factory request and
   * for every viewModelComponentBuilder() call, so one builder never serves two scopes.
   */
  private static final class ViewModelCBuilder implements Ba.e_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private androidx.lifecycle.b0_2 savedStateHandle;

    private xa.c_2 viewModelLifecycle;

    private ViewModelCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.b0_2 handle) {
      this.savedStateHandle = Ha.c_2.b(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(xa.c_2 viewModelLifecycle) {
      this.viewModelLifecycle = Ha.c_2.b(viewModelLifecycle);
      return this;
    }

    @Override
    public Q3.i_2 build() {
      // The handle and then the lifecycle are passed to Ha.c_2.a with their classes before the
      // scope is made. Each build() yields a ViewModelCImpl with its own set of 68 providers.
      Ha.c_2.a(savedStateHandle, androidx.lifecycle.b0_2.class);
      Ha.c_2.a(viewModelLifecycle, xa.c_2.class);
      return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service scope, which hangs directly under the app component with no activity or
   * retained parent. Service injection can therefore reach only app-level providers and factory
   * methods.
   */
  private static final class ServiceCBuilder implements Ba.d_2 {
    private final ComponentImpl componentImpl;

    private Service service;

    private ServiceCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Ha.c_2.b(service);
      return this;
    }

    @Override
    public Q3.g_2 build() {
      Ha.c_2.a(service, Service.class);
      // Each build() returns a new ServiceCImpl that keeps the app component. Its injection
      // helpers build fresh notification and sync objects on each call.
      return new ServiceCImpl(componentImpl, service);
    }
  }

  /**
   * Scope for creating view models. It holds one provider field per view-model class, the
   * saved-state handle of the view model being made, and factory methods for repositories that are
   * rebuilt on every call rather than held in a provider.
   */
  private static final class ViewModelCImpl extends Q3.i_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to every SwitchingProvider, so the shared switch can call this scope's
     * private factory methods and read savedStateHandle.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned in the constructor before any initialize method runs. Cases such as 1, 2, 5, 6, 10
     * and 12 pass it straight into the view model they construct.
     */
    private final androidx.lifecycle.b0_2 savedStateHandle;

    /**
     * Id 0. Its case builds B4.a_2 from eleven inputs, the most of any case here. Three of them,
     * accountSync(), multiFactorRepository() and chatStatusRepository(), are created just for that
     * view model.
     */
    private Ha.d_2<B4.a_2> aProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.chat.e_2> chatEProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.alarm.k_2> alarmKProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.alarm.recipients.i_2> recipientsIProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.alarm.A_2> alarmAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.forms.dialog.a_2> dialogAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.storeban.a_2> storebanAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.booking.B_2> bookingBProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.events.a_2> eventsAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.chat.l_2> chatLProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.chat.r_2> chatRProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.messages.d_2> messagesDProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.chat.x_2> chatXProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.dialogs.a_2> dialogsAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.booking.dialog.t_2> dialogTProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.forms.dialog.i_2> dialogIProvider;

    private Ha.d_2<v4.m_2> v4mProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.booking.form.l_2> formLProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.forms.create.e_2> createEProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.messages.h_2> messagesHProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.files.a_2> filesAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.discounts.p_2> discountsPProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.discounts.C_2> discountsCProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.mfa.j_2> mfaJProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.messages.event_registration.l_2> eventRegistrationLProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.footfall.i_2> footfallIProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.footfall.k_2> footfallKProvider;

    /**
     * Id 27 builds ui.chat.L_2, a different class from the ui.chat.l_2 that chatLProvider builds
     * under id 9. The two names differ only in letter case.
     */
    private Ha.d_2<com.ixretec.ixretec.ui.chat.L_2> chatLUpperProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.group.p_2> groupPProvider;

    private Ha.d_2<v4.x_2> v4xProvider;

    private Ha.d_2<w4.n_2> w4nProvider;

    private Ha.d_2<x4.k_2> x4kProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.issuereporting.u_2> issuereportingUProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.issuereporting.write.s_2> writeSProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.mfa.p_2> mfaPProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.mfa.r_2> mfaRProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.memberlist.t_2> memberlistTProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.message_write.compose.v_2> composeVProvider;

    private Ha.d_2<J0_2> j0Provider;

    /**
     * Three fields share the h stem: this one is id 39 (ui.message_write.h_2), hProvider0 is id 46
     * (ui.forms.H_2) and hProvider1 is id 47, the home h_2.
     */
    private Ha.d_2<com.ixretec.ixretec.ui.message_write.h_2> hProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.messages.event_registration.r_2> rProvider;

    private Ha.d_2<X0_2> x0Provider;

    private Ha.d_2<com.ixretec.ixretec.ui.login.d_2> dProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.notifications.j_2> jProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.profile.z_2> zProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.forms.A_2> formsAProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.forms.H_2> hProvider0;

    private Ha.d_2<com.ixretec.ixretec.elsanix.ui.home.h_2> hProvider1;

    private Ha.d_2<com.ixretec.ixretec.elsanix.ui.lock.k_2> kProvider;

    private Ha.d_2<com.ixretec.ixretec.elsanix.ui.login.k_2> kProvider0;

    private Ha.d_2<ServiceAuthenticationViewModel> serviceAuthenticationViewModelProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.services.s_2> sProvider;

    private Ha.d_2<z4.i_2> iProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.booking.U_2> uProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.storeban.m_2> mProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.discounts.T_2> tProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.survey.w_2> wProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.survey.y_2> yProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.targeting.f_2> fProvider;

    /**
     * Id 59. Together with id 58, it is one of the two cases that take the targeting API straight
     * from ComponentImpl rather than through a repository.
     */
    private Ha.d_2<TargetingViewModel> targetingViewModelProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.turnover.V_2> vProvider;

    private Ha.d_2<L4.j_2> jProvider0;

    private Ha.d_2<com.ixretec.ixretec.ui.turnover.reporting.D_2> dProvider0;

    private Ha.d_2<M4.q_2> qProvider;

    private Ha.d_2<com.ixretec.ixretec.ui.settings.i_2> iProvider0;

    private Ha.d_2<com.ixretec.ixretec.ui.issuereporting.G_2> gProvider;

    private Ha.d_2<s1_2> s1Provider;

    private Ha.d_2<com.ixretec.ixretec.ui.issues.e_2> eProvider0;

    /**
     * The handle is stored first because any later get() on these providers reads savedStateHandle
     * through viewModelCImpl. The three initialize calls then set ids 0 to 24, 25 to 49 and 50 to
     * 67 in turn.
     */
    private ViewModelCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        androidx.lifecycle.b0_2 savedStateHandleParam, xa.c_2 viewModelLifecycleParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize0(savedStateHandleParam, viewModelLifecycleParam);
      initialize1(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Builds a new repository on every call from the multi-factor API, the token string from
     * userToken() and user preferences. Cases 0, 23, 34 and 35 therefore each receive a separate
     * instance, and the token is fetched again each time.
     */
    private g4.a0_2 multiFactorRepository() {
      return new g4.a0_2(componentImpl.multiFactorApiProvider.get(), componentImpl.userToken(), componentImpl.userPreferencesProvider.get());
    }

    /**
     * Not held in a provider: cases 5, 15, 18, 19, 45 and 46 each construct their own copy. Every
     * copy still receives the account DAO, reply DAO, API, database and app helper from
     * ComponentImpl's providers.
     */
    private r0_2 requestFormsRepository() {
      return new r0_2(componentImpl.accountDaoProvider.get(), componentImpl.replyDaoProvider.get(), componentImpl.requestFormsApiProvider.get(), componentImpl.databaseProvider.get(), componentImpl.appHelperProvider.get());
    }

    /**
     * Draws seven inputs from ComponentImpl: the second auth configuration (id 79), the device and
     * service clients (ids 81 and 84), the client id (id 85), the SDK object (id 86), preferences
     * and Gson. Cases 47, 48 and 49 each get a separate repository.
     */
    private i4.a_2 saltoRepository() {
      return new i4.a_2(componentImpl.userPreferencesProvider.get(), componentImpl.saltoAuthConfigurationProvider.get(), componentImpl.deviceServiceProvider.get(), componentImpl.saltoServiceProvider.get(), componentImpl.saltoClientIdProvider.get(), componentImpl.saltoSdkProvider.get(), componentImpl.gsonProvider.get());
    }

    /**
     * Builds a fresh repository per call for cases 6 and 54, from the database, the API with id 46
     * and the app helper.
     */
    private g4.z0_2 storebanRepository() {
      return new g4.z0_2(componentImpl.databaseProvider.get(), componentImpl.storebanApiProvider.get(), componentImpl.appHelperProvider.get());
    }

    /**
     * Six inputs, among them both the survey API and the messages API with their DAOs. Cases 13,
     * 56 and 57 each receive their own instance.
     */
    private g4.C0_2 surveyRepository() {
      return new g4.C0_2(componentImpl.appHelperProvider.get(), componentImpl.surveyApiProvider.get(), componentImpl.surveyDaoProvider.get(), componentImpl.messagesApiProvider.get(), componentImpl.messageDaoProvider.get(), componentImpl.completeMessageTransformerProvider.get());
    }

    /**
     * Wraps the chat API alone and is used only by case 0. chatRepository() takes the same single
     * input but builds a different class, g4.o_2.
     */
    private com.ixretec.ixretec.ui.chat.f0_2 chatStatusRepository() {
      return new com.ixretec.ixretec.ui.chat.f0_2(componentImpl.chatApiProvider.get());
    }

    /**
     * Used by cases 7, 14, 17 and 53. Each gets a new repository over the booking API (id 47), the
     * database and the app helper.
     */
    private g4.j_2 bookingRepository() {
      return new g4.j_2(componentImpl.bookingApiProvider.get(), componentImpl.databaseProvider.get(), componentImpl.appHelperProvider.get());
    }

    /**
     * Called by cases 1, 9, 10, 12 and 27. The five chat view models never share a repository
     * object, even though all wrap the chat API from id 34.
     */
    private g4.o_2 chatRepository() {
      return new g4.o_2(componentImpl.chatApiProvider.get());
    }

    /**
     * Case 0 is the only caller in this scope. ServiceCImpl has its own factory with the same body
     * for GcmListenerService.
     */
    private U3.b_2 accountSync() {
      return new U3.b_2(componentImpl.accountApiProvider.get());
    }

    /**
     * Used by cases 19, 21, 22 and 55 as a factory, not a shared instance. Each call pairs the
     * discounts API (id 66) with the account DAO, database and helper.
     */
    private com.ixretec.ixretec.repositories.c_2 discountsRepository() {
      return new com.ixretec.ixretec.repositories.c_2(componentImpl.accountDaoProvider.get(), componentImpl.discountsApiProvider.get(), componentImpl.databaseProvider.get(), componentImpl.appHelperProvider.get());
    }

    /**
     * Only case 63 uses this factory here. FragmentCImpl has a matching one for the fragments that
     * take an uploader.
     */
    private O4.h_2 fileUploader() {
      return new O4.h_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.filesApiProvider.get(), componentImpl.appHelperProvider.get());
    }

    /**
     * The most used factory in this scope, called by cases 17, 18, 37, 57, 62, 63 and 64. It needs
     * only the context and the files API, which id 17 builds from the main Retrofit.
     */
    private O4.i_2 fileHelper() {
      return new O4.i_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.filesApiProvider.get());
    }

    /**
     * Cases 25 and 26 each get a new repository over the footfall API (id 71) and the database.
     */
    private g4.A_2 footfallRepository() {
      return new g4.A_2(componentImpl.footfallApiProvider.get(), componentImpl.databaseProvider.get());
    }

    /**
     * Assigns ids 0 to 24. The id given to a field must equal the case that builds that field's
     * class; for example, dialogTProvider gets 14, and case 14 builds ui.booking.dialog.t_2. A
     * mismatch still compiles, because the (T) cast in get() is unchecked.
     */
    private void initialize(final androidx.lifecycle.b0_2 savedStateHandleParam,
        final xa.c_2 viewModelLifecycleParam) {
      this.aProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.chatEProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.alarmKProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.recipientsIProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.alarmAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.dialogAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.storebanAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.bookingBProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.eventsAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.chatLProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.chatRProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.messagesDProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.chatXProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dialogsAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.dialogTProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.dialogIProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.v4mProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.formLProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.createEProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.messagesHProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.filesAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.discountsPProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.discountsCProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.mfaJProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.eventRegistrationLProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Ids 25 to 49, continuing without gaps from initialize(). None of these lines calls get(), so
     * their relative order does not matter.
     */
    private void initialize0(final androidx.lifecycle.b0_2 savedStateHandleParam,
        final xa.c_2 viewModelLifecycleParam) {
      this.footfallIProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.footfallKProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.chatLUpperProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.groupPProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.v4xProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.w4nProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.x4kProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.issuereportingUProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.writeSProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.mfaPProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.mfaRProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.memberlistTProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.composeVProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.j0Provider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.hProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.rProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.x0Provider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.dProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.jProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.zProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.formsAProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.hProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.hProvider1 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.kProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.kProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    /**
     * Ids 50 to 67. 67 is the highest id the switch handles, and any id beyond it reaches the
     * AssertionError branch.
     */
    private void initialize1(final androidx.lifecycle.b0_2 savedStateHandleParam,
        final xa.c_2 viewModelLifecycleParam) {
      this.serviceAuthenticationViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.sProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.iProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.uProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.mProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.tProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.wProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.yProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.fProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.targetingViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.vProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.jProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.dProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.qProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.iProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.gProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.s1Provider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.eProvider0 = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 67);
    }

    /**
     * Each key is paired with the provider whose id builds the matching class. For example,
     * com_ixretec_ixretec_ui_messages_J0 goes with j0Provider, which has id 38, and case 38
     * builds J0_2 from eight repositories and transformers. The same 68 keys appear in the same
     * order in ActivityCImpl.getViewModelKeys. An entry added here needs a counterpart there, plus
     * a field, an id, an initialize line and a switch case.
     */
    @Override
    public Map<Class<?>, Of.a_2<androidx.lifecycle.n0_2>> getHiltViewModelMap() {
      // The 68 given to w_2.b equals the number of f(...) entries that follow, one per provider id
      // from 0 to 67. Keep that figure in step when entries are added or removed.
      return Ha.b_2.a(com.google.common.collect.w_2.b(68)
        .f(LazyClassKeyProvider.B4_a, aProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_chat_e, chatEProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_alarm_k, alarmKProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_alarm_recipients_i, recipientsIProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_alarm_A, alarmAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_forms_dialog_a, dialogAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_storeban_a, storebanAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_booking_B, bookingBProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_events_a, eventsAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_chat_l, chatLProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_chat_r, chatRProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_d, messagesDProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_chat_x, chatXProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_dialogs_a, dialogsAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_booking_dialog_t, dialogTProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_forms_dialog_i, dialogIProvider)
        .f(LazyClassKeyProvider.v4_m, v4mProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_booking_form_l, formLProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_forms_create_e, createEProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_h, messagesHProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_files_a, filesAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_discounts_p, discountsPProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_discounts_C, discountsCProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_mfa_j, mfaJProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_event_registration_l, eventRegistrationLProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_footfall_i, footfallIProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_footfall_k, footfallKProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_chat_L, chatLUpperProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_group_p, groupPProvider)
        .f(LazyClassKeyProvider.v4_x, v4xProvider)
        .f(LazyClassKeyProvider.w4_n, w4nProvider)
        .f(LazyClassKeyProvider.x4_k, x4kProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_issuereporting_u, issuereportingUProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_issuereporting_write_s, writeSProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_mfa_p, mfaPProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_mfa_r, mfaRProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_memberlist_t, memberlistTProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_message_write_compose_v, composeVProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_J0, j0Provider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_message_write_h, hProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_event_registration_r, rProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_X0, x0Provider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_login_d, dProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_notifications_j, jProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_profile_z, zProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_forms_A, formsAProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_forms_H, hProvider0)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_elsanix_ui_home_h, hProvider1)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_elsanix_ui_lock_k, kProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_elsanix_ui_login_k, kProvider0)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_common_ServiceAuthenticationViewModel, serviceAuthenticationViewModelProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_services_s, sProvider)
        .f(LazyClassKeyProvider.z4_i, iProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_booking_U, uProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_storeban_m, mProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_discounts_T, tProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_survey_w, wProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_survey_y, yProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_targeting_f, fProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_targeting_TargetingViewModel, targetingViewModelProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_turnover_V, vProvider)
        .f(LazyClassKeyProvider.L4_j, jProvider0)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_turnover_reporting_D, dProvider0)
        .f(LazyClassKeyProvider.M4_q, qProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_settings_i, iProvider0)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_issuereporting_G, gProvider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_messages_s1, s1Provider)
        .f(LazyClassKeyProvider.com_ixretec_ixretec_ui_issues_e, eProvider0)
        .a());
    }

    /**
     * Only the result of w_2.m() is returned. None of this scope's 68 providers is passed here;
     * all of them go through getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return com.google.common.collect.w_2.m();
    }

    // Creates the view model bound to the given id.
    private static final class SwitchingProvider<T> implements Ha.d_2<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed by the initialize method that made this provider and never changed. It alone chooses
       * the case in get().
       */
      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Nothing is cached here: every get() runs the matching constructor again. Two requests
        // for one key therefore yield two view model objects, each with its own copies of any
        // repository built by a factory method.
        switch (id) {
          case 0:
          // Mixes provider-supplied objects with ones built for this call. updater() and
          // userToken() are recomputed in ComponentImpl, and three repositories or helpers come
          // from this scope's factory methods.
          return (T) new B4.a_2(componentImpl.accountRepositoryProvider.get(), componentImpl.userSessionRepositoryProvider.get(), componentImpl.signupRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.accountSync(), componentImpl.updater(), viewModelCImpl.multiFactorRepository(), componentImpl.userPreferencesProvider.get(), componentImpl.busProvider.get(), viewModelCImpl.chatStatusRepository(), componentImpl.userToken());

          case 1:
          // Takes a fresh chatRepository() plus the saved-state handle of the view model being
          // created. The bus and the account repository come from app-level providers.
          return (T) new com.ixretec.ixretec.ui.chat.e_2(componentImpl.accountRepositoryProvider.get(), viewModelCImpl.chatRepository(), componentImpl.busProvider.get(), viewModelCImpl.savedStateHandle);

          case 2:
          // The saved-state handle is the first argument here, while in cases 1, 10 and 12 it is
          // the last. Argument order must follow each target constructor.
          return (T) new com.ixretec.ixretec.ui.alarm.k_2(viewModelCImpl.savedStateHandle, componentImpl.accountRepositoryProvider.get(), componentImpl.alarmRepositoryProvider.get(), componentImpl.userPreferencesProvider.get());

          case 3:
          // Four app-level repositories and nothing from this scope, so this view model is built
          // without the handle.
          return (T) new com.ixretec.ixretec.ui.alarm.recipients.i_2(componentImpl.alarmRecipientsRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.communityRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get());

          case 4:
          return (T) new com.ixretec.ixretec.ui.alarm.A_2(componentImpl.accountRepositoryProvider.get(), componentImpl.alarmRepositoryProvider.get());

          case 5:
          // Two inputs: the handle and a new request-forms repository. Case 46 uses the same pair
          // together with the account and reply repositories.
          return (T) new com.ixretec.ixretec.ui.forms.dialog.a_2(viewModelCImpl.savedStateHandle, viewModelCImpl.requestFormsRepository());

          case 6:
          return (T) new com.ixretec.ixretec.ui.storeban.a_2(viewModelCImpl.storebanRepository(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 7:
          // Takes the services repository and a new booking repository. Case 53 also uses the
          // booking repository but adds the handle instead.
          return (T) new com.ixretec.ixretec.ui.booking.B_2(componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.bookingRepository(), componentImpl.accountRepositoryProvider.get());

          case 8:
          return (T) new com.ixretec.ixretec.ui.events.a_2(componentImpl.eventsRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          case 9:
          // Account repository plus a new chatRepository(). Compare case 10, which adds the
          // services repository, the bus and the handle.
          return (T) new com.ixretec.ixretec.ui.chat.l_2(componentImpl.accountRepositoryProvider.get(), viewModelCImpl.chatRepository());

          case 10:
          return (T) new com.ixretec.ixretec.ui.chat.r_2(componentImpl.accountRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.chatRepository(), componentImpl.busProvider.get(), viewModelCImpl.savedStateHandle);

          case 11:
          return (T) new com.ixretec.ixretec.ui.messages.d_2(componentImpl.timelineRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          case 12:
          return (T) new com.ixretec.ixretec.ui.chat.x_2(viewModelCImpl.chatRepository(), componentImpl.busProvider.get(), viewModelCImpl.savedStateHandle);

          case 13:
          // A new surveyRepository() alongside three app-level repositories for messages, events
          // and replies.
          return (T) new com.ixretec.ixretec.ui.dialogs.a_2(viewModelCImpl.surveyRepository(), componentImpl.messagesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.replyRepositoryProvider.get());

          case 14:
          return (T) new com.ixretec.ixretec.ui.booking.dialog.t_2(viewModelCImpl.bookingRepository());

          case 15:
          return (T) new com.ixretec.ixretec.ui.forms.dialog.i_2(viewModelCImpl.requestFormsRepository());

          case 16:
          // Built from the issue-reporting repository (id 64) alone. v4.x_2 in case 29 uses the
          // same repository plus three others.
          return (T) new v4.m_2(componentImpl.issueReportingRepositoryProvider.get());

          case 17:
          // Receives the booking API twice: once inside the new bookingRepository() and once
          // directly from id 47. It also takes a new fileHelper().
          return (T) new com.ixretec.ixretec.ui.booking.form.l_2(viewModelCImpl.fileHelper(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.bookingRepository(), componentImpl.bookingApiProvider.get());

          case 18:
          return (T) new com.ixretec.ixretec.ui.forms.create.e_2(viewModelCImpl.fileHelper(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.requestFormsRepository(), viewModelCImpl.savedStateHandle);

          case 19:
          // Five inputs from three sources: two app-level repositories (replies and nested
          // replies), two per-call ones (request forms and discounts), and the handle.
          return (T) new com.ixretec.ixretec.ui.messages.h_2(componentImpl.replyRepositoryProvider.get(), viewModelCImpl.requestFormsRepository(), viewModelCImpl.discountsRepository(), componentImpl.nestedReplyRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 20:
          return (T) new com.ixretec.ixretec.ui.files.a_2(componentImpl.accountRepositoryProvider.get(), componentImpl.filesRepositoryProvider.get());

          case 21:
          return (T) new com.ixretec.ixretec.ui.discounts.p_2(viewModelCImpl.savedStateHandle, componentImpl.accountRepositoryProvider.get(), componentImpl.replyRepositoryProvider.get(), viewModelCImpl.discountsRepository());

          case 22:
          return (T) new com.ixretec.ixretec.ui.discounts.C_2(componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.discountsRepository(), componentImpl.accountRepositoryProvider.get());

          case 23:
          // One of three multi-factor view models (cases 23, 34 and 35), each built from only a
          // new multiFactorRepository().
          return (T) new com.ixretec.ixretec.ui.mfa.j_2(viewModelCImpl.multiFactorRepository());

          case 24:
          return (T) new com.ixretec.ixretec.ui.messages.event_registration.l_2(componentImpl.accountRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.messagesRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 25:
          return (T) new com.ixretec.ixretec.ui.footfall.i_2(viewModelCImpl.footfallRepository());

          case 26:
          // Needs the handle, unlike case 25, which takes only the footfall repository.
          return (T) new com.ixretec.ixretec.ui.footfall.k_2(componentImpl.servicesRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.footfallRepository(), viewModelCImpl.savedStateHandle);

          case 27:
          return (T) new com.ixretec.ixretec.ui.chat.L_2(componentImpl.busProvider.get(), viewModelCImpl.chatRepository(), viewModelCImpl.savedStateHandle);

          case 28:
          // Only the community repository (id 40), whose own case combines the community API, two
          // DAOs, the database and the app helper.
          return (T) new com.ixretec.ixretec.ui.group.p_2(componentImpl.communityRepositoryProvider.get());

          case 29:
          return (T) new v4.x_2(componentImpl.issueReportingRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get(), componentImpl.communityRepositoryProvider.get(), componentImpl.replyRepositoryProvider.get());

          case 30:
          return (T) new w4.n_2(componentImpl.accountRepositoryProvider.get(), componentImpl.issueReportingRepositoryProvider.get());

          case 31:
          // Takes the community API (id 41) directly rather than the community repository,
          // together with the account repository.
          return (T) new x4.k_2(componentImpl.accountRepositoryProvider.get(), componentImpl.communityApiProvider.get());

          case 32:
          return (T) new com.ixretec.ixretec.ui.issuereporting.u_2(componentImpl.servicesRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.issueReportingRepositoryProvider.get(), componentImpl.userPreferencesProvider.get());

          case 33:
          // Gets the application context through Ea.b_2.a, as cases 39, 50 and 67 also do. The
          // other three inputs are app-level repositories.
          return (T) new com.ixretec.ixretec.ui.issuereporting.write.s_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.servicesRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.issueReportingRepositoryProvider.get());

          case 34:
          return (T) new com.ixretec.ixretec.ui.mfa.p_2(viewModelCImpl.multiFactorRepository());

          case 35:
          return (T) new com.ixretec.ixretec.ui.mfa.r_2(viewModelCImpl.multiFactorRepository());

          case 36:
          return (T) new com.ixretec.ixretec.ui.memberlist.t_2(componentImpl.accountRepositoryProvider.get(), componentImpl.communityRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get());

          case 37:
          // Seven inputs, including a new fileHelper() and the handle. All five of its
          // repositories also appear in case 39, which adds the context and the community
          // repository instead of the file helper.
          return (T) new com.ixretec.ixretec.ui.message_write.compose.v_2(componentImpl.accountRepositoryProvider.get(), componentImpl.timelineRepositoryProvider.get(), componentImpl.messagesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get(), viewModelCImpl.fileHelper(), viewModelCImpl.savedStateHandle);

          case 38:
          return (T) new J0_2(componentImpl.messagesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get(), componentImpl.completeMessageTransformerProvider.get(), componentImpl.timelineRepositoryProvider.get(), componentImpl.replyRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get());

          case 39:
          return (T) new com.ixretec.ixretec.ui.message_write.h_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.accountRepositoryProvider.get(), componentImpl.messagesRepositoryProvider.get(), componentImpl.communityRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.timelineRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 40:
          return (T) new com.ixretec.ixretec.ui.messages.event_registration.r_2(componentImpl.companyRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.messagesRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 41:
          // Uses the nested reply repository (id 67), the same one case 19 receives, plus the
          // account repository and the handle.
          return (T) new X0_2(componentImpl.nestedReplyRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 42:
          // Built from login bindings alone: a fresh updater() and the main auth state and auth
          // service (ids 7 and 9).
          return (T) new com.ixretec.ixretec.ui.login.d_2(componentImpl.updater(), componentImpl.authStateProvider.get(), componentImpl.authServiceProvider.get());

          case 43:
          // Three app-level repositories: user session (id 25), account (id 21) and signup (id
          // 27).
          return (T) new com.ixretec.ixretec.ui.notifications.j_2(componentImpl.userSessionRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.signupRepositoryProvider.get());

          case 44:
          return (T) new com.ixretec.ixretec.ui.profile.z_2(componentImpl.companyRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          case 45:
          return (T) new com.ixretec.ixretec.ui.forms.A_2(componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.requestFormsRepository(), componentImpl.accountRepositoryProvider.get());

          case 46:
          return (T) new com.ixretec.ixretec.ui.forms.H_2(viewModelCImpl.savedStateHandle, componentImpl.accountRepositoryProvider.get(), componentImpl.replyRepositoryProvider.get(), viewModelCImpl.requestFormsRepository());

          case 47:
          // Takes the second auth state (id 83) and the request builder (id 88), both separate
          // from the main login bindings. It also gets a new repository from the seven-input
          // factory near the top of this class.
          return (T) new com.ixretec.ixretec.elsanix.ui.home.h_2(componentImpl.accountRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.saltoRepository(), componentImpl.saltoAuthStateProvider.get(), componentImpl.saltoAuthRequestBuilderProvider.get());

          case 48:
          // The only input is a new repository from the same seven-input factory.
          return (T) new com.ixretec.ixretec.elsanix.ui.lock.k_2(viewModelCImpl.saltoRepository());

          case 49:
          // Besides a new repository, it takes the second auth state (id 83), the auth service
          // with id 89 and the client id string with id 85.
          return (T) new com.ixretec.ixretec.elsanix.ui.login.k_2(viewModelCImpl.saltoRepository(), componentImpl.saltoAuthStateProvider.get(), componentImpl.saltoAuthServiceProvider.get(), componentImpl.saltoClientIdProvider.get());

          case 50:
          // Receives the context via Ea.b_2.a together with the account repository and user
          // preferences.
          return (T) new ServiceAuthenticationViewModel(Ea.b_2.a(componentImpl.appContextModule), componentImpl.accountRepositoryProvider.get(), componentImpl.userPreferencesProvider.get());

          case 51:
          return (T) new com.ixretec.ixretec.ui.services.s_2(componentImpl.servicesRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          case 52:
          return (T) new z4.i_2(componentImpl.accountRepositoryProvider.get(), componentImpl.signupRepositoryProvider.get());

          case 53:
          return (T) new com.ixretec.ixretec.ui.booking.U_2(viewModelCImpl.savedStateHandle, viewModelCImpl.bookingRepository());

          case 54:
          return (T) new com.ixretec.ixretec.ui.storeban.m_2(componentImpl.servicesRepositoryProvider.get(), viewModelCImpl.storebanRepository(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 55:
          return (T) new com.ixretec.ixretec.ui.discounts.T_2(viewModelCImpl.discountsRepository());

          case 56:
          return (T) new com.ixretec.ixretec.ui.survey.w_2(componentImpl.messagesRepositoryProvider.get(), componentImpl.completeMessageTransformerProvider.get(), viewModelCImpl.surveyRepository(), viewModelCImpl.savedStateHandle);

          case 57:
          return (T) new com.ixretec.ixretec.ui.survey.y_2(viewModelCImpl.fileHelper(), componentImpl.messagesRepositoryProvider.get(), componentImpl.completeMessageTransformerProvider.get(), viewModelCImpl.surveyRepository(), componentImpl.accountRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 58:
          return (T) new com.ixretec.ixretec.ui.targeting.f_2(componentImpl.targetingApiProvider.get());

          case 59:
          // targetingViewModelConfig() runs g0_2.a on the context each time, so every
          // TargetingViewModel gets a configuration made for it rather than one held by a
          // provider.
          return (T) new TargetingViewModel(componentImpl.targetingApiProvider.get(), componentImpl.targetingViewModelConfig());

          case 60:
          // Four app-level repositories: account, turnover (id 91), services and company (id 75).
          return (T) new com.ixretec.ixretec.ui.turnover.V_2(componentImpl.accountRepositoryProvider.get(), componentImpl.turnoverRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get(), componentImpl.companyRepositoryProvider.get());

          case 61:
          return (T) new L4.j_2(componentImpl.turnoverRepositoryProvider.get());

          case 62:
          // A new fileHelper() plus the turnover and account repositories.
          return (T) new com.ixretec.ixretec.ui.turnover.reporting.D_2(viewModelCImpl.fileHelper(), componentImpl.turnoverRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          case 63:
          // The only case that takes both fileUploader() and fileHelper(). Both are new, and both
          // get the files API from id 17.
          return (T) new M4.q_2(viewModelCImpl.fileUploader(), viewModelCImpl.fileHelper());

          case 64:
          // Account and company repositories plus a new fileHelper().
          return (T) new com.ixretec.ixretec.ui.settings.i_2(componentImpl.accountRepositoryProvider.get(), componentImpl.companyRepositoryProvider.get(), viewModelCImpl.fileHelper());

          case 65:
          // Nine inputs, the second most after case 0. It is the only view model that receives the
          // internal reply repository (id 94).
          return (T) new com.ixretec.ixretec.ui.issuereporting.G_2(componentImpl.messagesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get(), viewModelCImpl.savedStateHandle, componentImpl.replyRepositoryProvider.get(), componentImpl.internalReplyRepositoryProvider.get(), componentImpl.issueReportingRepositoryProvider.get(), componentImpl.servicesRepositoryProvider.get());

          case 66:
          // Seven inputs; it shares six of them with case 65 and adds the message transformer (id
          // 53).
          return (T) new s1_2(componentImpl.messagesRepositoryProvider.get(), componentImpl.eventsRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get(), componentImpl.issuesRepositoryProvider.get(), viewModelCImpl.savedStateHandle, componentImpl.replyRepositoryProvider.get(), componentImpl.completeMessageTransformerProvider.get());

          case 67:
          // The context via Ea.b_2.a, then the issues repository (id 72) and the account
          // repository.
          return (T) new com.ixretec.ixretec.ui.issues.e_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.issuesRepositoryProvider.get(), componentImpl.accountRepositoryProvider.get());

          // An id outside 0 to 67 throws AssertionError carrying that id. For example, a provider
          // given 68 before a case 68 exists fails on its first get(), not when it is created.
          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as map keys.
    private static final class LazyClassKeyProvider {
      /**
       * Field order here is unrelated to the order of entries in getHiltViewModelMap(), which
       * reaches each string by field name. ClassNames repeats the same 68 names and values for
       * getViewModelKeys().
       */
      static String com_ixretec_ixretec_ui_group_p = "com.ixretec.ixretec.ui.group.p";

      static String com_ixretec_ixretec_ui_issuereporting_write_s = "com.ixretec.ixretec.ui.issuereporting.write.s";

      static String com_ixretec_ixretec_ui_messages_s1 = "com.ixretec.ixretec.ui.messages.s1";

      static String com_ixretec_ixretec_ui_events_a = "com.ixretec.ixretec.ui.events.a";

      static String com_ixretec_ixretec_ui_messages_X0 = "com.ixretec.ixretec.ui.messages.X0";

      static String com_ixretec_ixretec_ui_alarm_k = "com.ixretec.ixretec.ui.alarm.k";

      /**
       * One of eight keys outside the app's own package, together with v4.m, v4.x, x4.k, z4.i,
       * B4.a, L4.j and M4.q.
       */
      static String w4_n = "w4.n";

      static String com_ixretec_ixretec_ui_messages_event_registration_l = "com.ixretec.ixretec.ui.messages.event_registration.l";

      static String com_ixretec_ixretec_ui_messages_h = "com.ixretec.ixretec.ui.messages.h";

      static String com_ixretec_ixretec_ui_message_write_h = "com.ixretec.ixretec.ui.message_write.h";

      static String com_ixretec_ixretec_ui_services_s = "com.ixretec.ixretec.ui.services.s";

      static String com_ixretec_ixretec_ui_booking_U = "com.ixretec.ixretec.ui.booking.U";

      /**
       * Differs from the ui.chat.l key only in letter case. The two strings must stay distinct,
       * because they key two different view models (ids 27 and 9).
       */
      static String com_ixretec_ixretec_ui_chat_L = "com.ixretec.ixretec.ui.chat.L";

      static String com_ixretec_ixretec_ui_messages_d = "com.ixretec.ixretec.ui.messages.d";

      static String com_ixretec_ixretec_ui_alarm_recipients_i = "com.ixretec.ixretec.ui.alarm.recipients.i";

      static String com_ixretec_ixretec_ui_discounts_p = "com.ixretec.ixretec.ui.discounts.p";

      static String com_ixretec_ixretec_ui_discounts_T = "com.ixretec.ixretec.ui.discounts.T";

      static String v4_m = "v4.m";

      static String com_ixretec_ixretec_elsanix_ui_home_h = "com.ixretec.ixretec.elsanix.ui.home.h";

      static String com_ixretec_ixretec_ui_survey_w = "com.ixretec.ixretec.ui.survey.w";

      static String com_ixretec_ixretec_ui_forms_H = "com.ixretec.ixretec.ui.forms.H";

      static String com_ixretec_ixretec_elsanix_ui_lock_k = "com.ixretec.ixretec.elsanix.ui.lock.k";

      static String com_ixretec_ixretec_ui_booking_B = "com.ixretec.ixretec.ui.booking.B";

      static String com_ixretec_ixretec_ui_forms_A = "com.ixretec.ixretec.ui.forms.A";

      static String com_ixretec_ixretec_ui_chat_r = "com.ixretec.ixretec.ui.chat.r";

      static String x4_k = "x4.k";

      static String com_ixretec_ixretec_ui_turnover_V = "com.ixretec.ixretec.ui.turnover.V";

      static String com_ixretec_ixretec_ui_issuereporting_u = "com.ixretec.ixretec.ui.issuereporting.u";

      static String com_ixretec_ixretec_ui_forms_dialog_i = "com.ixretec.ixretec.ui.forms.dialog.i";

      static String com_ixretec_ixretec_ui_chat_e = "com.ixretec.ixretec.ui.chat.e";

      static String com_ixretec_ixretec_ui_files_a = "com.ixretec.ixretec.ui.files.a";

      static String com_ixretec_ixretec_ui_forms_dialog_a = "com.ixretec.ixretec.ui.forms.dialog.a";

      static String com_ixretec_ixretec_ui_profile_z = "com.ixretec.ixretec.ui.profile.z";

      static String L4_j = "L4.j";

      static String com_ixretec_ixretec_ui_turnover_reporting_D = "com.ixretec.ixretec.ui.turnover.reporting.D";

      static String com_ixretec_ixretec_ui_footfall_k = "com.ixretec.ixretec.ui.footfall.k";

      static String com_ixretec_ixretec_ui_common_ServiceAuthenticationViewModel = "com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel";

      static String com_ixretec_ixretec_ui_discounts_C = "com.ixretec.ixretec.ui.discounts.C";

      static String M4_q = "M4.q";

      static String com_ixretec_ixretec_ui_dialogs_a = "com.ixretec.ixretec.ui.dialogs.a";

      static String com_ixretec_ixretec_ui_alarm_A = "com.ixretec.ixretec.ui.alarm.A";

      static String com_ixretec_ixretec_ui_issuereporting_G = "com.ixretec.ixretec.ui.issuereporting.G";

      static String com_ixretec_ixretec_ui_storeban_a = "com.ixretec.ixretec.ui.storeban.a";

      static String com_ixretec_ixretec_ui_chat_x = "com.ixretec.ixretec.ui.chat.x";

      static String com_ixretec_ixretec_ui_notifications_j = "com.ixretec.ixretec.ui.notifications.j";

      static String com_ixretec_ixretec_ui_booking_form_l = "com.ixretec.ixretec.ui.booking.form.l";

      static String com_ixretec_ixretec_elsanix_ui_login_k = "com.ixretec.ixretec.elsanix.ui.login.k";

      static String com_ixretec_ixretec_ui_messages_event_registration_r = "com.ixretec.ixretec.ui.messages.event_registration.r";

      static String com_ixretec_ixretec_ui_survey_y = "com.ixretec.ixretec.ui.survey.y";

      static String com_ixretec_ixretec_ui_chat_l = "com.ixretec.ixretec.ui.chat.l";

      static String com_ixretec_ixretec_ui_memberlist_t = "com.ixretec.ixretec.ui.memberlist.t";

      static String com_ixretec_ixretec_ui_targeting_TargetingViewModel = "com.ixretec.ixretec.ui.targeting.TargetingViewModel";

      static String com_ixretec_ixretec_ui_message_write_compose_v = "com.ixretec.ixretec.ui.message_write.compose.v";

      static String com_ixretec_ixretec_ui_login_d = "com.ixretec.ixretec.ui.login.d";

      static String com_ixretec_ixretec_ui_settings_i = "com.ixretec.ixretec.ui.settings.i";

      /**
       * In getViewModelKeys(), the matching key in ClassNames is paired with ui.messages.K0_2.a().
       */
      static String com_ixretec_ixretec_ui_messages_J0 = "com.ixretec.ixretec.ui.messages.J0";

      static String com_ixretec_ixretec_ui_targeting_f = "com.ixretec.ixretec.ui.targeting.f";

      static String com_ixretec_ixretec_ui_booking_dialog_t = "com.ixretec.ixretec.ui.booking.dialog.t";

      static String v4_x = "v4.x";

      static String com_ixretec_ixretec_ui_footfall_i = "com.ixretec.ixretec.ui.footfall.i";

      static String z4_i = "z4.i";

      static String com_ixretec_ixretec_ui_mfa_p = "com.ixretec.ixretec.ui.mfa.p";

      static String com_ixretec_ixretec_ui_issues_e = "com.ixretec.ixretec.ui.issues.e";

      static String com_ixretec_ixretec_ui_mfa_j = "com.ixretec.ixretec.ui.mfa.j";

      static String B4_a = "B4.a";

      static String com_ixretec_ixretec_ui_storeban_m = "com.ixretec.ixretec.ui.storeban.m";

      static String com_ixretec_ixretec_ui_forms_create_e = "com.ixretec.ixretec.ui.forms.create.e";

      static String com_ixretec_ixretec_ui_mfa_r = "com.ixretec.ixretec.ui.mfa.r";
    }
  }

  /**
   * Retained scope between the app component and activity scopes. Every activity scope built from
   * it shares this object, and therefore its one lifecycle provider; view-model scopes take it as
   * their parent too.
   */
  private static final class ActivityRetainedCImpl extends Q3.e_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * The only provider this scope holds. Unlike the view-model providers, it is wrapped with
     * Ha.a_2.a.
     */
    private Ha.d_2<xa.a_2> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(ComponentImpl componentImpl,
        Da.g_2 savedStateRegistryParam) {
      this.componentImpl = componentImpl;

      initialize(savedStateRegistryParam);

    }

    private void initialize(final Da.g_2 savedStateRegistryParam) {
      // Id 0 is the only id this scope's switch accepts. Its case calls Da.c_2.a() without reading
      // either parent.
      this.activityRetainedLifecycleProvider = Ha.a_2.a(new SwitchingProvider<xa.a_2>(componentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public xa.a_2 getViewModelLifecycle() {
      // Every call goes through the same wrapped provider created in initialize().
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public Ba.a_2 activityComponentBuilder() {
      // Returns a new builder per call, each tied to this retained scope, so several activities
      // can be built under it.
      return new ActivityCBuilder(componentImpl, activityRetainedCImpl);
    }

    private static final class SwitchingProvider<T> implements Ha.d_2<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) Da.c_2.a();

          // Any id other than 0 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity scope: it injects MainActivity, builds the default view-model factory from the key
   * map, and creates fragment and view-model builders that carry its parents.
   */
  private static final class ActivityCImpl extends Q3.d_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public Ca.a_2.c_2 getDefaultViewModelProviderFactory() {
      // Both arguments are rebuilt on each call: getViewModelKeys() assembles all 68 entries again
      // and a new ViewModelCBuilder is made. FragmentCImpl calls this same method for every
      // fragment request.
      return Ca.b_2.a(getViewModelKeys(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
    }

    @Override
    public Ba.c_2 fragmentComponentBuilder() {
      // Fragment scopes get this activity scope as a parent, which is how FragmentCImpl reuses the
      // factory above.
      return new FragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public Ba.e_2 viewModelComponentBuilder() {
      // Built the same way as the builder passed into the factory, but returned directly to the
      // caller.
      return new ViewModelCBuilder(componentImpl, activityRetainedCImpl);
    }

    /**
     * Sets three members in order: the notification receiver through t_2.c, analytics through
     * t_2.b, and the drawer helper through t_2.a. Each value is made for this call, and Z3.b_2.a
     * runs twice, once here and once inside drawerHelper().
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      com.ixretec.ixretec.activity.t_2.c(instance, notificationReceiver());
      com.ixretec.ixretec.activity.t_2.b(instance, componentImpl.firebaseAnalytics());
      com.ixretec.ixretec.activity.t_2.a(instance, drawerHelper());
      return instance;
    }

    /**
     * Same body as ServiceCImpl.notificationHelper(): a new e4.e_2 from the notification handler
     * (id 12) and the manager from ComponentImpl.notificationManager().
     */
    private e4.e_2 notificationReceiver() {
      return new e4.e_2(componentImpl.notificationHandlerProvider.get(), componentImpl.notificationManager());
    }

    private d4.d_2 drawerHelper() {
      // Takes a new drawer set and analytics; nothing here is reused across injections.
      return new d4.d_2(drawerSet(), componentImpl.firebaseAnalytics());
    }

    private Set<d4.c_2> drawerSet() {
      // Ten entries, each a new instance: six passed as separate arguments and four in the
      // trailing d4.c_2 array handed to y_2.R. d4.e_2 sits in that array and is a different class
      // from the e4.e_2 that notificationReceiver() builds.
      return com.google.common.collect.y_2.R(new S4.b_2(), new com.ixretec.ixretec.ui.booking.r_2(),
          new com.ixretec.ixretec.ui.discounts.h_2(), new com.ixretec.ixretec.ui.forms.u_2(),
          new com.ixretec.ixretec.ui.issuereporting.l_2(), new com.ixretec.ixretec.ui.footfall.c_2(),
          new d4.c_2[]{new com.ixretec.ixretec.ui.turnover.A_2(), new d4.e_2(), new j4.a_2(),
          new com.ixretec.ixretec.ui.chat.z_2()});
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Each of the 68 keys is paired with a Boolean from a separate class's a() method; for
      // example, ui.chat.e pairs with ui.chat.f_2.a() and ui.messages.X0 pairs with Y0_2.a(). Most
      // such classes sit in the view model's own package, but some, such as p4.c_2, o4.j_2 and the
      // two K4 classes, do not.
      return Ha.b_2.a(com.google.common.collect.w_2.b(68)
        .f(ClassNames.B4_a, B4.b_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_chat_e, com.ixretec.ixretec.ui.chat.f_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_alarm_k, com.ixretec.ixretec.ui.alarm.l_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_alarm_recipients_i, com.ixretec.ixretec.ui.alarm.recipients.j_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_alarm_A, com.ixretec.ixretec.ui.alarm.B_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_forms_dialog_a, com.ixretec.ixretec.ui.forms.dialog.b_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_storeban_a, com.ixretec.ixretec.ui.storeban.b_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_booking_B, com.ixretec.ixretec.ui.booking.C_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_events_a, com.ixretec.ixretec.ui.events.b_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_chat_l, com.ixretec.ixretec.ui.chat.m_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_chat_r, com.ixretec.ixretec.ui.chat.s_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_d, com.ixretec.ixretec.ui.messages.e_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_chat_x, com.ixretec.ixretec.ui.chat.y_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_dialogs_a, p4.c_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_booking_dialog_t, com.ixretec.ixretec.ui.booking.dialog.u_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_forms_dialog_i, com.ixretec.ixretec.ui.forms.dialog.j_2.a())
        .f(ClassNames.v4_m, v4.n_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_booking_form_l, com.ixretec.ixretec.ui.booking.form.m_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_forms_create_e, com.ixretec.ixretec.ui.forms.create.f_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_h, com.ixretec.ixretec.ui.messages.i_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_files_a, com.ixretec.ixretec.ui.files.b_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_discounts_p, com.ixretec.ixretec.ui.discounts.q_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_discounts_C, com.ixretec.ixretec.ui.discounts.D_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_mfa_j, com.ixretec.ixretec.ui.mfa.k_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_event_registration_l, com.ixretec.ixretec.ui.messages.event_registration.m_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_footfall_i, com.ixretec.ixretec.ui.footfall.j_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_footfall_k, com.ixretec.ixretec.ui.footfall.l_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_chat_L, com.ixretec.ixretec.ui.chat.M_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_group_p, com.ixretec.ixretec.ui.group.q_2.a())
        .f(ClassNames.v4_x, v4.y_2.a())
        .f(ClassNames.w4_n, w4.o_2.a())
        .f(ClassNames.x4_k, x4.l_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_issuereporting_u, com.ixretec.ixretec.ui.issuereporting.v_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_issuereporting_write_s, com.ixretec.ixretec.ui.issuereporting.write.t_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_mfa_p, com.ixretec.ixretec.ui.mfa.q_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_mfa_r, com.ixretec.ixretec.ui.mfa.s_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_memberlist_t, com.ixretec.ixretec.ui.memberlist.u_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_message_write_compose_v, com.ixretec.ixretec.ui.message_write.compose.w_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_J0, com.ixretec.ixretec.ui.messages.K0_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_message_write_h, com.ixretec.ixretec.ui.message_write.i_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_event_registration_r, com.ixretec.ixretec.ui.messages.event_registration.s_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_X0, Y0_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_login_d, com.ixretec.ixretec.ui.login.e_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_notifications_j, com.ixretec.ixretec.ui.notifications.k_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_profile_z, com.ixretec.ixretec.ui.profile.A_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_forms_A, com.ixretec.ixretec.ui.forms.B_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_forms_H, com.ixretec.ixretec.ui.forms.I_2.a())
        .f(ClassNames.com_ixretec_ixretec_elsanix_ui_home_h, com.ixretec.ixretec.elsanix.ui.home.i_2.a())
        .f(ClassNames.com_ixretec_ixretec_elsanix_ui_lock_k, com.ixretec.ixretec.elsanix.ui.lock.l_2.a())
        .f(ClassNames.com_ixretec_ixretec_elsanix_ui_login_k, com.ixretec.ixretec.elsanix.ui.login.l_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_common_ServiceAuthenticationViewModel, o4.j_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_services_s, com.ixretec.ixretec.ui.services.t_2.a())
        .f(ClassNames.z4_i, z4.j_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_booking_U, com.ixretec.ixretec.ui.booking.V_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_storeban_m, com.ixretec.ixretec.ui.storeban.n_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_discounts_T, com.ixretec.ixretec.ui.discounts.U_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_survey_w, com.ixretec.ixretec.ui.survey.x_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_survey_y, com.ixretec.ixretec.ui.survey.z_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_targeting_f, K4.A_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_targeting_TargetingViewModel, K4.F_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_turnover_V, com.ixretec.ixretec.ui.turnover.W_2.a())
        .f(ClassNames.L4_j, L4.k_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_turnover_reporting_D, com.ixretec.ixretec.ui.turnover.reporting.E_2.a())
        .f(ClassNames.M4_q, M4.r_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_settings_i, com.ixretec.ixretec.ui.settings.j_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_issuereporting_G, com.ixretec.ixretec.ui.issuereporting.H_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_messages_s1, t1_2.a())
        .f(ClassNames.com_ixretec_ixretec_ui_issues_e, com.ixretec.ixretec.ui.issues.f_2.a())
        .a());
    }

    // Class names of the view models, used as map keys.
    private static final class ClassNames {
      /**
       * Same 68 field names and strings as LazyClassKeyProvider, in a different order. A key added
       * for a new view model needs the identical field in both classes, since each map reads from
       * its own class.
       */
      static String com_ixretec_ixretec_ui_chat_L = "com.ixretec.ixretec.ui.chat.L";

      static String com_ixretec_ixretec_ui_settings_i = "com.ixretec.ixretec.ui.settings.i";

      static String com_ixretec_ixretec_ui_messages_J0 = "com.ixretec.ixretec.ui.messages.J0";

      static String L4_j = "L4.j";

      static String com_ixretec_ixretec_ui_footfall_i = "com.ixretec.ixretec.ui.footfall.i";

      static String com_ixretec_ixretec_ui_chat_r = "com.ixretec.ixretec.ui.chat.r";

      static String com_ixretec_ixretec_ui_notifications_j = "com.ixretec.ixretec.ui.notifications.j";

      static String z4_i = "z4.i";

      static String M4_q = "M4.q";

      static String com_ixretec_ixretec_ui_booking_form_l = "com.ixretec.ixretec.ui.booking.form.l";

      static String com_ixretec_ixretec_ui_discounts_C = "com.ixretec.ixretec.ui.discounts.C";

      static String w4_n = "w4.n";

      static String com_ixretec_ixretec_ui_group_p = "com.ixretec.ixretec.ui.group.p";

      static String com_ixretec_ixretec_ui_mfa_j = "com.ixretec.ixretec.ui.mfa.j";

      static String com_ixretec_ixretec_elsanix_ui_login_k = "com.ixretec.ixretec.elsanix.ui.login.k";

      static String com_ixretec_ixretec_ui_targeting_f = "com.ixretec.ixretec.ui.targeting.f";

      static String com_ixretec_ixretec_ui_storeban_m = "com.ixretec.ixretec.ui.storeban.m";

      static String com_ixretec_ixretec_ui_login_d = "com.ixretec.ixretec.ui.login.d";

      static String com_ixretec_ixretec_ui_chat_l = "com.ixretec.ixretec.ui.chat.l";

      static String com_ixretec_ixretec_ui_chat_e = "com.ixretec.ixretec.ui.chat.e";

      static String com_ixretec_ixretec_ui_issuereporting_write_s = "com.ixretec.ixretec.ui.issuereporting.write.s";

      static String com_ixretec_ixretec_ui_issues_e = "com.ixretec.ixretec.ui.issues.e";

      static String com_ixretec_ixretec_ui_alarm_recipients_i = "com.ixretec.ixretec.ui.alarm.recipients.i";

      static String com_ixretec_ixretec_ui_forms_dialog_i = "com.ixretec.ixretec.ui.forms.dialog.i";

      static String com_ixretec_ixretec_ui_messages_d = "com.ixretec.ixretec.ui.messages.d";

      static String com_ixretec_ixretec_ui_message_write_h = "com.ixretec.ixretec.ui.message_write.h";

      static String com_ixretec_ixretec_ui_events_a = "com.ixretec.ixretec.ui.events.a";

      static String com_ixretec_ixretec_ui_services_s = "com.ixretec.ixretec.ui.services.s";

      static String com_ixretec_ixretec_ui_discounts_p = "com.ixretec.ixretec.ui.discounts.p";

      static String com_ixretec_ixretec_ui_message_write_compose_v = "com.ixretec.ixretec.ui.message_write.compose.v";

      static String com_ixretec_ixretec_ui_issuereporting_G = "com.ixretec.ixretec.ui.issuereporting.G";

      static String com_ixretec_ixretec_ui_storeban_a = "com.ixretec.ixretec.ui.storeban.a";

      static String com_ixretec_ixretec_ui_survey_y = "com.ixretec.ixretec.ui.survey.y";

      static String B4_a = "B4.a";

      static String com_ixretec_ixretec_elsanix_ui_lock_k = "com.ixretec.ixretec.elsanix.ui.lock.k";

      static String com_ixretec_ixretec_ui_files_a = "com.ixretec.ixretec.ui.files.a";

      static String com_ixretec_ixretec_ui_booking_U = "com.ixretec.ixretec.ui.booking.U";

      static String com_ixretec_ixretec_ui_common_ServiceAuthenticationViewModel = "com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel";

      static String v4_m = "v4.m";

      static String com_ixretec_ixretec_ui_messages_s1 = "com.ixretec.ixretec.ui.messages.s1";

      static String com_ixretec_ixretec_ui_dialogs_a = "com.ixretec.ixretec.ui.dialogs.a";

      static String com_ixretec_ixretec_ui_alarm_k = "com.ixretec.ixretec.ui.alarm.k";

      static String com_ixretec_ixretec_ui_messages_event_registration_l = "com.ixretec.ixretec.ui.messages.event_registration.l";

      static String x4_k = "x4.k";

      static String com_ixretec_ixretec_ui_turnover_V = "com.ixretec.ixretec.ui.turnover.V";

      static String com_ixretec_ixretec_ui_targeting_TargetingViewModel = "com.ixretec.ixretec.ui.targeting.TargetingViewModel";

      static String com_ixretec_ixretec_elsanix_ui_home_h = "com.ixretec.ixretec.elsanix.ui.home.h";

      static String com_ixretec_ixretec_ui_chat_x = "com.ixretec.ixretec.ui.chat.x";

      static String com_ixretec_ixretec_ui_booking_B = "com.ixretec.ixretec.ui.booking.B";

      static String com_ixretec_ixretec_ui_messages_h = "com.ixretec.ixretec.ui.messages.h";

      static String com_ixretec_ixretec_ui_footfall_k = "com.ixretec.ixretec.ui.footfall.k";

      static String v4_x = "v4.x";

      static String com_ixretec_ixretec_ui_profile_z = "com.ixretec.ixretec.ui.profile.z";

      static String com_ixretec_ixretec_ui_mfa_p = "com.ixretec.ixretec.ui.mfa.p";

      static String com_ixretec_ixretec_ui_forms_A = "com.ixretec.ixretec.ui.forms.A";

      static String com_ixretec_ixretec_ui_booking_dialog_t = "com.ixretec.ixretec.ui.booking.dialog.t";

      static String com_ixretec_ixretec_ui_mfa_r = "com.ixretec.ixretec.ui.mfa.r";

      static String com_ixretec_ixretec_ui_memberlist_t = "com.ixretec.ixretec.ui.memberlist.t";

      static String com_ixretec_ixretec_ui_messages_X0 = "com.ixretec.ixretec.ui.messages.X0";

      static String com_ixretec_ixretec_ui_forms_H = "com.ixretec.ixretec.ui.forms.H";

      static String com_ixretec_ixretec_ui_messages_event_registration_r = "com.ixretec.ixretec.ui.messages.event_registration.r";

      static String com_ixretec_ixretec_ui_discounts_T = "com.ixretec.ixretec.ui.discounts.T";

      static String com_ixretec_ixretec_ui_alarm_A = "com.ixretec.ixretec.ui.alarm.A";

      static String com_ixretec_ixretec_ui_issuereporting_u = "com.ixretec.ixretec.ui.issuereporting.u";

      static String com_ixretec_ixretec_ui_turnover_reporting_D = "com.ixretec.ixretec.ui.turnover.reporting.D";

      static String com_ixretec_ixretec_ui_forms_create_e = "com.ixretec.ixretec.ui.forms.create.e";

      static String com_ixretec_ixretec_ui_survey_w = "com.ixretec.ixretec.ui.survey.w";

      static String com_ixretec_ixretec_ui_forms_dialog_a = "com.ixretec.ixretec.ui.forms.dialog.a";
    }
  }

  /**
   * Fragment scope: each typed inject method takes one fragment, page, step or section. Where its
   * body is not empty, it forwards to a private helper that sets members such as analytics, the
   * file opener, the bus, the formatter, a geocoder or a file uploader.
   */
  private static final class FragmentCImpl extends Q3.f_2 {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public Ca.a_2.c_2 getDefaultViewModelProviderFactory() {
      // Delegates to the activity scope, so fragments use the same 68 keys. Each call still builds
      // a new factory there.
      return activityCImpl.getDefaultViewModelProviderFactory();
    }

    @Override
    public void injectReplyActionsBottomSheetDialog(ReplyActionsBottomSheetDialog dialog) {
      injectReplyActionsBottomSheetDialog2(dialog);
    }

    /**
     * Empty body: this dialog gets nothing from this scope, so calling the method has no effect.
     * Many overrides below follow the same pattern.
     */
    @Override
    public void injectCompanyListDialogFragment(CompanyListDialogFragment companyListDialogFragment) {
    }

    @Override
    public void injectNestedReplyFragment(NestedReplyFragment fragment) {
      injectNestedReplyFragment2(fragment);
    }

    @Override
    public void injectBookingServiceDescriptionBottomSheet(
        BookingServiceDescriptionBottomSheet bookingServiceDescriptionBottomSheet) {
    }

    @Override
    public void injectViewIssueFragment(ViewIssueFragment viewIssueFragment) {
      injectViewIssueFragment2(viewIssueFragment);
    }

    @Override
    public void injectEnrollmentSuccessFragment(EnrollmentSuccessFragment enrollmentSuccessFragment) {
    }

    @Override
    public void injectNewLoginFragment(NewLoginFragment newLoginFragment) {
    }

    /**
     * One of five injectIssueReportingPage overloads. Java picks one by the argument's static
     * type, and only the v4.b_2 and v4.j_2 versions set any members.
     */
    @Override
    public void injectIssueReportingPage(com.ixretec.ixretec.ui.issuereporting.h_2 page) {
    }

    @Override
    public void injectMessageFragment(MessageFragment messageFragment) {
      injectMessageFragment2(messageFragment);
    }

    @Override
    public void injectChannelListFragment(ChannelListFragment channelListFragment) {
      injectChannelListFragment2(channelListFragment);
    }

    /**
     * The four injectMemberListPage overloads and the three injectGroupMemberPage overloads all
     * end in ui.memberlist.y_2.a with analytics, so these pages share one member-setting routine.
     */
    @Override
    public void injectMemberListPage(com.ixretec.ixretec.ui.memberlist.c_2 page) {
      injectMemberListPage2(page);
    }

    /**
     * Unlike the other compose sections, the location section also receives a Geocoder, through
     * D4.a0_2.a.
     */
    @Override
    public void injectLocationComposeSection(D4.Y_2 section) {
      injectLocationComposeSection2(section);
    }

    @Override
    public void injectGroupChatMembersFragment(GroupChatMembersFragment groupChatMembersFragment) {
      injectGroupChatMembersFragment2(groupChatMembersFragment);
    }

    /**
     * All four injectTargetingPage overloads have empty bodies.
     */
    @Override
    public void injectTargetingPage(K4.C_2 page) {
    }

    @Override
    public void injectIssueReportingFragment(IssueReportingFragment issueReportingFragment) {
      injectIssueReportingFragment2(issueReportingFragment);
    }

    @Override
    public void injectMessageListFragment(MessageListFragment messageListFragment) {
      injectMessageListFragment2(messageListFragment);
    }

    @Override
    public void injectUserProfileEditFragment(UserProfileEditFragment fragment) {
      injectUserProfileEditFragment2(fragment);
    }

    /**
     * Both injectBookingFormStep overloads forward to helpers that call t4.b_2.a with analytics.
     */
    @Override
    public void injectBookingFormStep(com.ixretec.ixretec.ui.booking.form.f_2 step) {
      injectBookingFormStep2(step);
    }

    @Override
    public void injectSubDirectoryFragment(SubDirectoryFragment subDirectoryFragment) {
      injectSubDirectoryFragment2(subDirectoryFragment);
    }

    @Override
    public void injectUserProfileCompanySettingsFragment(UserProfileCompanySettingsFragment fragment) {
      injectUserProfileCompanySettingsFragment2(fragment);
    }

    @Override
    public void injectFootfallFragment(FootfallFragment footfallFragment) {
    }

    @Override
    public void injectBookableFragment(BookableFragment bookableFragment) {
      injectBookableFragment2(bookableFragment);
    }

    /**
     * Seven injectFormStep overloads exist, and every one forwards to a helper that calls r4.o_2.a
     * with analytics. TurnoverConfirmStep and the location form step use that same routine.
     */
    @Override
    public void injectFormStep(com.ixretec.ixretec.ui.turnover.reporting.w_2 step) {
      injectFormStep2(step);
    }

    /**
     * Four injectMessageComposeSection overloads exist, all ending in ui.message_write.e_2.a with
     * analytics.
     */
    @Override
    public void injectMessageComposeSection(D4.e0_2 section) {
      injectMessageComposeSection2(section);
    }

    @Override
    public void injectAlarmChatFragment(AlarmChatFragment alarmChatFragment) {
    }

    @Override
    public void injectTurnoverHomeFragment(TurnoverHomeFragment turnoverHomeFragment) {
    }

    @Override
    public void injectGroupMemberPage(com.ixretec.ixretec.ui.group.a_2 page) {
      injectGroupMemberPage2(page);
    }

    @Override
    public void injectChatUserRedirectFragment(ChatUserRedirectFragment fragment) {
    }

    @Override
    public void injectAddChatGroupMemberFragment(AddChatGroupMemberFragment addChatGroupMemberFragment) {
      injectAddChatGroupMemberFragment2(addChatGroupMemberFragment);
    }

    @Override
    public void injectSurveyResultsFragment(SurveyResultsFragment surveyResultsFragment) {
      injectSurveyResultsFragment2(surveyResultsFragment);
    }

    @Override
    public void injectSaltoLockFragment(SaltoLockFragment saltoLockFragment) {
      injectSaltoLockFragment2(saltoLockFragment);
    }

    @Override
    public void injectConfirmationFragment(ConfirmationFragment confirmationFragment) {
      injectConfirmationFragment2(confirmationFragment);
    }

    @Override
    public void injectTurnoverConfirmStep(TurnoverConfirmStep turnoverConfirmStep) {
      injectTurnoverConfirmStep2(turnoverConfirmStep);
    }

    @Override
    public void injectMemberListFragment(MemberListFragment memberListFragment) {
      injectMemberListFragment2(memberListFragment);
    }

    @Override
    public void injectQuickReplyDialog(QuickReplyDialog quickReplyDialog) {
    }

    @Override
    public void injectSubmitDiscountFragment(SubmitDiscountFragment submitDiscountFragment) {
    }

    @Override
    public void injectChannelInfoFragment(ChannelInfoFragment channelInfoFragment) {
      injectChannelInfoFragment2(channelInfoFragment);
    }

    @Override
    public void injectMyEventRegistrationsFragment(
        MyEventRegistrationsFragment myEventRegistrationsFragment) {
    }

    @Override
    public void injectTargetingPage(com.ixretec.ixretec.ui.targeting.e_2 page) {
    }

    @Override
    public void injectNamingGroupChatFragment(NamingGroupChatFragment namingGroupChatFragment) {
      injectNamingGroupChatFragment2(namingGroupChatFragment);
    }

    @Override
    public void injectViewStorebanFragment(ViewStorebanFragment viewStorebanFragment) {
      injectViewStorebanFragment2(viewStorebanFragment);
    }

    @Override
    public void injectFormStep(com.ixretec.ixretec.ui.issuereporting.write.g_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectGroupMemberPage(com.ixretec.ixretec.ui.group.c_2 page) {
      injectGroupMemberPage2(page);
    }

    @Override
    public void injectFormStep(D4.c_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectMemberListPage(com.ixretec.ixretec.ui.memberlist.a_2 page) {
      injectMemberListPage2(page);
    }

    @Override
    public void injectJournalFragment(JournalFragment journalFragment) {
      injectJournalFragment2(journalFragment);
    }

    @Override
    public void injectViewRequestSubmissionFragment(
        ViewRequestSubmissionFragment viewRequestSubmissionFragment) {
      injectViewRequestSubmissionFragment2(viewRequestSubmissionFragment);
    }

    @Override
    public void injectAllMyBookingsFragment(AllMyBookingsFragment allMyBookingsFragment) {
    }

    @Override
    public void injectFilterDialogFragment(FilterDialogFragment filterDialogFragment) {
    }

    @Override
    public void injectEventRegistrationFragment(EventRegistrationFragment eventRegistrationFragment) {
      injectEventRegistrationFragment2(eventRegistrationFragment);
    }

    @Override
    public void injectTargetingPage(com.ixretec.ixretec.ui.targeting.c_2 page) {
    }

    @Override
    public void injectStorebanTermsFragment(StorebanTermsFragment storebanTermsFragment) {
    }

    @Override
    public void injectSingleBookingFragment(SingleBookingFragment singleBookingFragment) {
    }

    @Override
    public void injectWarningsFragment(WarningsFragment warningsFragment) {
      injectWarningsFragment2(warningsFragment);
    }

    @Override
    public void injectRevisionsBottomSheetDialog(
        RevisionsBottomSheetDialog revisionsBottomSheetDialog) {
    }

    @Override
    public void injectSurveyAnswerFormFragment(SurveyAnswerFormFragment surveyAnswerFormFragment) {
      injectSurveyAnswerFormFragment2(surveyAnswerFormFragment);
    }

    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
      injectAboutFragment2(aboutFragment);
    }

    @Override
    public void injectDiscountFragment(DiscountFragment discountFragment) {
    }

    @Override
    public void injectMemberListPage(com.ixretec.ixretec.ui.memberlist.B_2 page) {
      injectMemberListPage2(page);
    }

    @Override
    public void injectConfirmWorkflowStatusDialog(
        ConfirmWorkflowStatusDialog confirmWorkflowStatusDialog) {
      injectConfirmWorkflowStatusDialog2(confirmWorkflowStatusDialog);
    }

    @Override
    public void injectReactiveDeviceBottomSheet(ReactiveDeviceBottomSheet reactiveDeviceBottomSheet) {
    }

    @Override
    public void injectNewMessageWriteFragment(NewMessageWriteFragment newMessageWriteFragment) {
      injectNewMessageWriteFragment2(newMessageWriteFragment);
    }

    @Override
    public void injectRecoveryCodeFragment(RecoveryCodeFragment recoveryCodeFragment) {
    }

    @Override
    public void injectAuthorizedUsersBottomSheetDialog(
        AuthorizedUsersBottomSheetDialog authorizedUsersBottomSheetDialog) {
    }

    @Override
    public void injectBookingHomeFragment(BookingHomeFragment bookingHomeFragment) {
      injectBookingHomeFragment2(bookingHomeFragment);
    }

    @Override
    public void injectCreateBookingFragment(CreateBookingFragment createBookingFragment) {
      injectCreateBookingFragment2(createBookingFragment);
    }

    /**
     * Takes the storeban FilterDialogFragment by full name because the simple name is already
     * imported for the issue-reporting one. Like injectFilterDialogFragment, its body is empty.
     * Despite the 2 suffix it is a public override, not one of the private helpers below.
     */
    @Override
    public void injectFilterDialogFragment2(
        com.ixretec.ixretec.ui.storeban.filter.FilterDialogFragment filterDialogFragment) {
    }

    @Override
    public void injectFilesFragment(FilesFragment filesFragment) {
      injectFilesFragment2(filesFragment);
    }

    @Override
    public void injectCustomServiceFragment(CustomServiceFragment customServiceFragment) {
      injectCustomServiceFragment2(customServiceFragment);
    }

    @Override
    public void injectEventListFragment(EventListFragment eventListFragment) {
    }

    @Override
    public void injectAlarmListFragment(AlarmListFragment alarmListFragment) {
    }

    @Override
    public void injectFootfallPage(com.ixretec.ixretec.ui.footfall.g_2 page) {
    }

    @Override
    public void injectMemberListPage(com.ixretec.ixretec.ui.memberlist.m_2 page) {
      injectMemberListPage2(page);
    }

    @Override
    public void injectBookingSortByBottomSheet(BookingSortByBottomSheet bookingSortByBottomSheet) {
      injectBookingSortByBottomSheet2(bookingSortByBottomSheet);
    }

    @Override
    public void injectMessageComposeSection(D4.u0_2 section) {
      injectMessageComposeSection2(section);
    }

    @Override
    public void injectFormStep(D4.E_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectViewDiscountSubmissionFragment(
        ViewDiscountSubmissionFragment viewDiscountSubmissionFragment) {
      injectViewDiscountSubmissionFragment2(viewDiscountSubmissionFragment);
    }

    @Override
    public void injectTurnoverUpNextFragment(TurnoverUpNextFragment turnoverUpNextFragment) {
    }

    @Override
    public void injectFilterCategorySelectBottomSheet(
        FilterCategorySelectBottomSheet filterCategorySelectBottomSheet) {
      injectFilterCategorySelectBottomSheet2(filterCategorySelectBottomSheet);
    }

    @Override
    public void injectSelectSlotsDialog(SelectSlotsDialog selectSlotsDialog) {
    }

    @Override
    public void injectEditNameGroupChatFragment(EditNameGroupChatFragment editNameGroupChatFragment) {
      injectEditNameGroupChatFragment2(editNameGroupChatFragment);
    }

    @Override
    public void injectCheckAvailabilityBottomSheet(
        CheckAvailabilityBottomSheet checkAvailabilityBottomSheet) {
      injectCheckAvailabilityBottomSheet2(checkAvailabilityBottomSheet);
    }

    @Override
    public void injectTurnoverHistoryFragment(TurnoverHistoryFragment turnoverHistoryFragment) {
    }

    @Override
    public void injectEnrollTOTPFragment(EnrollTOTPFragment enrollTOTPFragment) {
    }

    @Override
    public void injectFormStep(com.ixretec.ixretec.ui.turnover.reporting.B_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectAllManageSubmissionsFragment(
        AllManageSubmissionsFragment allManageSubmissionsFragment) {
    }

    @Override
    public void injectIssueReportingPage(w4.f_2 page) {
    }

    @Override
    public void injectServicesListFragment(ServicesListFragment servicesListFragment) {
    }

    @Override
    public void injectEventRegistrationPage(
        com.ixretec.ixretec.ui.messages.event_registration.g_2 page) {
      injectEventRegistrationPage2(page);
    }

    @Override
    public void injectChannelCreationFragment(ChannelCreationFragment fragment) {
      injectChannelCreationFragment2(fragment);
    }

    @Override
    public void injectReportTurnoverFragment(ReportTurnoverFragment reportTurnoverFragment) {
      injectReportTurnoverFragment2(reportTurnoverFragment);
    }

    @Override
    public void injectConfirmBookingStatusDialog(ConfirmBookingStatusDialog confirmBookingStatusDialog) {
    }

    @Override
    public void injectRequestFormsHomeFragment(RequestFormsHomeFragment requestFormsHomeFragment) {
      injectRequestFormsHomeFragment2(requestFormsHomeFragment);
    }

    @Override
    public void injectGroupMemberPage(com.ixretec.ixretec.ui.group.k_2 page) {
      injectGroupMemberPage2(page);
    }

    @Override
    public void injectAlarmParticipantsBottomSheetDialog(
        AlarmParticipantsBottomSheetDialog alarmParticipantsBottomSheetDialog) {
    }

    @Override
    public void injectIssueReportingPage(v4.q_2 page) {
    }

    @Override
    public void injectTurnoverReportBottomSheetDialog(
        TurnoverReportBottomSheetDialog turnoverReportBottomSheetDialog) {
    }

    @Override
    public void injectAlarmRecipientsFragment(AlarmRecipientsFragment alarmRecipientsFragment) {
    }

    @Override
    public void injectLocationFormStep(com.ixretec.ixretec.ui.issuereporting.write.F_2 step) {
      injectLocationFormStep2(step);
    }

    @Override
    public void injectRequestSubmissionApprovalStatusBottomSheet(
        RequestSubmissionApprovalStatusBottomSheet requestSubmissionApprovalStatusBottomSheet) {
    }

    @Override
    public void injectSaltoLoginFragment(SaltoLoginFragment saltoLoginFragment) {
      injectSaltoLoginFragment2(saltoLoginFragment);
    }

    @Override
    public void injectFormStep(com.ixretec.ixretec.ui.issuereporting.write.w_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      injectAccountFragment2(accountFragment);
    }

    @Override
    public void injectCreateSubmissionFragment(CreateSubmissionFragment createSubmissionFragment) {
      injectCreateSubmissionFragment2(createSubmissionFragment);
    }

    @Override
    public void injectTargetingPage(K4.x_2 page) {
    }

    @Override
    public void injectSortByBottomSheet(SortByBottomSheet sortByBottomSheet) {
      injectSortByBottomSheet2(sortByBottomSheet);
    }

    @Override
    public void injectCompanyFragment(CompanyFragment companyFragment) {
      injectCompanyFragment2(companyFragment);
    }

    @Override
    public void injectRequestFormsServiceDescriptionBottomSheet(
        RequestFormsServiceDescriptionBottomSheet requestFormsServiceDescriptionBottomSheet) {
    }

    @Override
    public void injectMessageComposeSection(D4.h0_2 section) {
      injectMessageComposeSection2(section);
    }

    @Override
    public void injectAllMySubmissionsFragment(AllMySubmissionsFragment allMySubmissionsFragment) {
    }

    @Override
    public void injectAlarmHomeFragment(AlarmHomeFragment alarmHomeFragment) {
    }

    @Override
    public void injectStorebanListFragment(StorebanListFragment storebanListFragment) {
    }

    @Override
    public void injectBookingFormStep(com.ixretec.ixretec.ui.booking.form.c_2 step) {
      injectBookingFormStep2(step);
    }

    @Override
    public void injectVerifyPromptFragment(VerifyPromptFragment verifyPromptFragment) {
    }

    @Override
    public void injectBioAuthorizeFragment(BioAuthorizeFragment bioAuthorizeFragment) {
      injectBioAuthorizeFragment2(bioAuthorizeFragment);
    }

    @Override
    public void injectSaltoHomeFragment(SaltoHomeFragment saltoHomeFragment) {
      injectSaltoHomeFragment2(saltoHomeFragment);
    }

    @Override
    public void injectMessageFormFragment(MessageFormFragment messageFormFragment) {
      injectMessageFormFragment2(messageFormFragment);
    }

    @Override
    public void injectFormStep(D4.c0_2 step) {
      injectFormStep2(step);
    }

    @Override
    public void injectGroupFragment(GroupFragment groupFragment) {
      injectGroupFragment2(groupFragment);
    }

    @Override
    public void injectDiscountDescriptionFragment(
        DiscountDescriptionFragment discountDescriptionFragment) {
    }

    @Override
    public void injectWrongBrandFragment(WrongBrandFragment fragment) {
      injectWrongBrandFragment2(fragment);
    }

    @Override
    public void injectDiscountsFragment(DiscountsFragment discountsFragment) {
      injectDiscountsFragment2(discountsFragment);
    }

    @Override
    public void injectIssueWriteFragment(IssueWriteFragment issueWriteFragment) {
      injectIssueWriteFragment2(issueWriteFragment);
    }

    @Override
    public void injectNotificationsPage(com.ixretec.ixretec.ui.notifications.q_2 page) {
    }

    @Override
    public void injectIssueReportingPage(v4.b_2 page) {
      injectIssueReportingPage2(page);
    }

    @Override
    public void injectMessageComposeSection(D4.w_2 section) {
      injectMessageComposeSection2(section);
    }

    @Override
    public void injectIssueReportingPage(v4.j_2 page) {
      injectIssueReportingPage2(page);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment fragment) {
      injectNotificationsFragment2(fragment);
    }

    /**
     * Builds a new uploader per call, so injectIssueReportingPage2(v4.b_2),
     * injectIssueWriteFragment2 and injectNewMessageWriteFragment2 each receive a separate one.
     * The body matches ViewModelCImpl.fileUploader().
     */
    private O4.h_2 fileUploader() {
      return new O4.h_2(Ea.b_2.a(componentImpl.appContextModule), componentImpl.filesApiProvider.get(), componentImpl.appHelperProvider.get());
    }

    private AboutFragment injectAboutFragment2(AboutFragment instance) {
      // Each helper that sets analytics calls firebaseAnalytics() again, which runs Z3.b_2.a on
      // the app module and the context.
      com.ixretec.ixretec.ui.help.b_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      com.ixretec.ixretec.ui.notifications.i_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private AccountFragment injectAccountFragment2(AccountFragment instance) {
      com.ixretec.ixretec.ui.profile.j_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.h0_2 injectMessageComposeSection2(D4.h0_2 instance) {
      // The same ui.message_write.e_2.a routine serves all four compose sections and the location
      // section.
      com.ixretec.ixretec.ui.message_write.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.memberlist.a_2 injectMemberListPage2(
        com.ixretec.ixretec.ui.memberlist.a_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ReplyActionsBottomSheetDialog injectReplyActionsBottomSheetDialog2(
        ReplyActionsBottomSheetDialog instance) {
      f1_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private AddChatGroupMemberFragment injectAddChatGroupMemberFragment2(
        AddChatGroupMemberFragment instance) {
      com.ixretec.ixretec.ui.chat.d_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ReportTurnoverFragment injectReportTurnoverFragment2(ReportTurnoverFragment instance) {
      com.ixretec.ixretec.ui.turnover.reporting.k_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private v4.b_2 injectIssueReportingPage2(v4.b_2 instance) {
      // The uploader is set through v4.d_2.b before analytics through v4.d_2.a; it is built only
      // for this page.
      v4.d_2.b(instance, fileUploader());
      v4.d_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private RequestFormsHomeFragment injectRequestFormsHomeFragment2(
        RequestFormsHomeFragment instance) {
      com.ixretec.ixretec.ui.forms.z_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private BioAuthorizeFragment injectBioAuthorizeFragment2(BioAuthorizeFragment instance) {
      // The only helper here that injects the app helper object (id 13). It is set through h_2.b,
      // before analytics through h_2.a.
      com.ixretec.ixretec.ui.turnover.h_2.b(instance, componentImpl.appHelperProvider.get());
      com.ixretec.ixretec.ui.turnover.h_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private SaltoHomeFragment injectSaltoHomeFragment2(SaltoHomeFragment instance) {
      com.ixretec.ixretec.elsanix.ui.home.g_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private BookableFragment injectBookableFragment2(BookableFragment instance) {
      // Only the file opener (id 16) is set; this fragment receives no analytics.
      com.ixretec.ixretec.ui.booking.k_2.a(instance, componentImpl.fileOpenerProvider.get());
      return instance;
    }

    private SaltoLockFragment injectSaltoLockFragment2(SaltoLockFragment instance) {
      com.ixretec.ixretec.elsanix.ui.lock.j_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private BookingHomeFragment injectBookingHomeFragment2(BookingHomeFragment instance) {
      com.ixretec.ixretec.ui.booking.w_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private SaltoLoginFragment injectSaltoLoginFragment2(SaltoLoginFragment instance) {
      com.ixretec.ixretec.elsanix.ui.login.j_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.booking.form.c_2 injectBookingFormStep2(
        com.ixretec.ixretec.ui.booking.form.c_2 instance) {
      t4.b_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.memberlist.B_2 injectMemberListPage2(
        com.ixretec.ixretec.ui.memberlist.B_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private BookingSortByBottomSheet injectBookingSortByBottomSheet2(
        BookingSortByBottomSheet instance) {
      com.ixretec.ixretec.ui.booking.A_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private SortByBottomSheet injectSortByBottomSheet2(SortByBottomSheet instance) {
      com.ixretec.ixretec.ui.discounts.M_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.issuereporting.write.g_2 injectFormStep2(
        com.ixretec.ixretec.ui.issuereporting.write.g_2 instance) {
      // One of the form steps that share r4.o_2.a. The helper name is overloaded by parameter
      // type, as the public injectFormStep is.
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private SubDirectoryFragment injectSubDirectoryFragment2(SubDirectoryFragment instance) {
      // Same pair of setters as injectFilesFragment2: the file opener through h_2.b, then
      // analytics through h_2.a.
      com.ixretec.ixretec.ui.files.h_2.b(instance, componentImpl.fileOpenerProvider.get());
      com.ixretec.ixretec.ui.files.h_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ChannelCreationFragment injectChannelCreationFragment2(ChannelCreationFragment instance) {
      com.ixretec.ixretec.ui.chat.k_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.u0_2 injectMessageComposeSection2(D4.u0_2 instance) {
      com.ixretec.ixretec.ui.message_write.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ChannelInfoFragment injectChannelInfoFragment2(ChannelInfoFragment instance) {
      // Sets the bus (id 0) before analytics. The bus is also set on ChannelListFragment,
      // EditNameGroupChatFragment and MessageListFragment.
      com.ixretec.ixretec.ui.chat.q_2.b(instance, componentImpl.busProvider.get());
      com.ixretec.ixretec.ui.chat.q_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private SurveyAnswerFormFragment injectSurveyAnswerFormFragment2(
        SurveyAnswerFormFragment instance) {
      com.ixretec.ixretec.ui.survey.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ChannelListFragment injectChannelListFragment2(ChannelListFragment instance) {
      // Only the bus is set here, with no analytics, as in injectMessageListFragment2.
      com.ixretec.ixretec.ui.chat.w_2.a(instance, componentImpl.busProvider.get());
      return instance;
    }

    private SurveyResultsFragment injectSurveyResultsFragment2(SurveyResultsFragment instance) {
      // The file opener goes first through u_2.b, then analytics through u_2.a.
      com.ixretec.ixretec.ui.survey.u_2.b(instance, componentImpl.fileOpenerProvider.get());
      com.ixretec.ixretec.ui.survey.u_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.c_2 injectFormStep2(D4.c_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private TurnoverConfirmStep injectTurnoverConfirmStep2(TurnoverConfirmStep instance) {
      // Uses r4.o_2.a like the form steps, though it is injected through its own
      // injectTurnoverConfirmStep method.
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private CheckAvailabilityBottomSheet injectCheckAvailabilityBottomSheet2(
        CheckAvailabilityBottomSheet instance) {
      com.ixretec.ixretec.ui.booking.dialog.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.turnover.reporting.w_2 injectFormStep2(
        com.ixretec.ixretec.ui.turnover.reporting.w_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private CompanyFragment injectCompanyFragment2(CompanyFragment instance) {
      com.ixretec.ixretec.ui.profile.w_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.turnover.reporting.B_2 injectFormStep2(
        com.ixretec.ixretec.ui.turnover.reporting.B_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.memberlist.c_2 injectMemberListPage2(
        com.ixretec.ixretec.ui.memberlist.c_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.issuereporting.write.w_2 injectFormStep2(
        com.ixretec.ixretec.ui.issuereporting.write.w_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.booking.form.f_2 injectBookingFormStep2(
        com.ixretec.ixretec.ui.booking.form.f_2 instance) {
      t4.b_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private UserProfileCompanySettingsFragment injectUserProfileCompanySettingsFragment2(
        UserProfileCompanySettingsFragment instance) {
      com.ixretec.ixretec.ui.settings.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ConfirmWorkflowStatusDialog injectConfirmWorkflowStatusDialog2(
        ConfirmWorkflowStatusDialog instance) {
      com.ixretec.ixretec.ui.forms.dialog.h_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private UserProfileEditFragment injectUserProfileEditFragment2(UserProfileEditFragment instance) {
      com.ixretec.ixretec.ui.settings.h_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private v4.j_2 injectIssueReportingPage2(v4.j_2 instance) {
      // Only analytics, through v4.l_2.a; the uploader goes to the v4.b_2 page alone.
      v4.l_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ViewDiscountSubmissionFragment injectViewDiscountSubmissionFragment2(
        ViewDiscountSubmissionFragment instance) {
      com.ixretec.ixretec.ui.discounts.Y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ConfirmationFragment injectConfirmationFragment2(ConfirmationFragment instance) {
      z4.g_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ViewIssueFragment injectViewIssueFragment2(ViewIssueFragment instance) {
      com.ixretec.ixretec.ui.issuereporting.F_2.b(instance, componentImpl.fileOpenerProvider.get());
      com.ixretec.ixretec.ui.issuereporting.F_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private CreateBookingFragment injectCreateBookingFragment2(CreateBookingFragment instance) {
      com.ixretec.ixretec.ui.booking.form.k_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ViewRequestSubmissionFragment injectViewRequestSubmissionFragment2(
        ViewRequestSubmissionFragment instance) {
      com.ixretec.ixretec.ui.forms.S_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private CreateSubmissionFragment injectCreateSubmissionFragment2(
        CreateSubmissionFragment instance) {
      com.ixretec.ixretec.ui.forms.create.d_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private ViewStorebanFragment injectViewStorebanFragment2(ViewStorebanFragment instance) {
      // Only the file opener, through storeban.t_2.a; no analytics are set.
      com.ixretec.ixretec.ui.storeban.t_2.a(instance, componentImpl.fileOpenerProvider.get());
      return instance;
    }

    private CustomServiceFragment injectCustomServiceFragment2(CustomServiceFragment instance) {
      // Analytics through g_2.a come before the file opener through g_2.b, the reverse of the
      // files, survey and issue helpers.
      com.ixretec.ixretec.ui.services.g_2.a(instance, componentImpl.firebaseAnalytics());
      com.ixretec.ixretec.ui.services.g_2.b(instance, componentImpl.fileOpenerProvider.get());
      return instance;
    }

    private WarningsFragment injectWarningsFragment2(WarningsFragment instance) {
      com.ixretec.ixretec.ui.issues.k_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private DiscountsFragment injectDiscountsFragment2(DiscountsFragment instance) {
      com.ixretec.ixretec.ui.discounts.z_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.issuereporting.write.F_2 injectLocationFormStep2(
        com.ixretec.ixretec.ui.issuereporting.write.F_2 instance) {
      // Form-step analytics through r4.o_2.a, then a Geocoder from ComponentImpl.geocoder(), which
      // runs A_2.a on the context for each injection.
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      com.ixretec.ixretec.ui.issuereporting.write.H_2.a(instance, componentImpl.geocoder());
      return instance;
    }

    private EditNameGroupChatFragment injectEditNameGroupChatFragment2(
        EditNameGroupChatFragment instance) {
      com.ixretec.ixretec.ui.chat.G_2.b(instance, componentImpl.busProvider.get());
      com.ixretec.ixretec.ui.chat.G_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private WrongBrandFragment injectWrongBrandFragment2(WrongBrandFragment instance) {
      com.ixretec.ixretec.ui.prelaunch.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private EventRegistrationFragment injectEventRegistrationFragment2(
        EventRegistrationFragment instance) {
      com.ixretec.ixretec.ui.messages.event_registration.f_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.messages.event_registration.g_2 injectEventRegistrationPage2(
        com.ixretec.ixretec.ui.messages.event_registration.g_2 instance) {
      // Only the formatter (id 19) is set; it is built from the string that id 20 provides.
      com.ixretec.ixretec.ui.messages.event_registration.i_2.a(instance, componentImpl.formatterProvider.get());
      return instance;
    }

    private D4.w_2 injectMessageComposeSection2(D4.w_2 instance) {
      com.ixretec.ixretec.ui.message_write.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private FilesFragment injectFilesFragment2(FilesFragment instance) {
      com.ixretec.ixretec.ui.files.h_2.b(instance, componentImpl.fileOpenerProvider.get());
      com.ixretec.ixretec.ui.files.h_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private FilterCategorySelectBottomSheet injectFilterCategorySelectBottomSheet2(
        FilterCategorySelectBottomSheet instance) {
      com.ixretec.ixretec.ui.booking.dialog.z_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.group.a_2 injectGroupMemberPage2(
        com.ixretec.ixretec.ui.group.a_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private GroupChatMembersFragment injectGroupChatMembersFragment2(
        GroupChatMembersFragment instance) {
      com.ixretec.ixretec.ui.chat.K_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.group.c_2 injectGroupMemberPage2(
        com.ixretec.ixretec.ui.group.c_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private GroupFragment injectGroupFragment2(GroupFragment instance) {
      com.ixretec.ixretec.ui.group.j_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.group.k_2 injectGroupMemberPage2(
        com.ixretec.ixretec.ui.group.k_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.E_2 injectFormStep2(D4.E_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private com.ixretec.ixretec.ui.memberlist.m_2 injectMemberListPage2(
        com.ixretec.ixretec.ui.memberlist.m_2 instance) {
      com.ixretec.ixretec.ui.memberlist.y_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private IssueReportingFragment injectIssueReportingFragment2(IssueReportingFragment instance) {
      com.ixretec.ixretec.ui.issuereporting.t_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.Y_2 injectLocationComposeSection2(D4.Y_2 instance) {
      com.ixretec.ixretec.ui.message_write.e_2.a(instance, componentImpl.firebaseAnalytics());
      // Compose-section analytics first, then the Geocoder through D4.a0_2.a. The location form
      // step receives the same pair through different setters.
      D4.a0_2.a(instance, componentImpl.geocoder());
      return instance;
    }

    private IssueWriteFragment injectIssueWriteFragment2(IssueWriteFragment instance) {
      // A new uploader from fileUploader() goes in through q_2.b, before analytics through q_2.a.
      com.ixretec.ixretec.ui.issuereporting.write.q_2.b(instance, fileUploader());
      com.ixretec.ixretec.ui.issuereporting.write.q_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private JournalFragment injectJournalFragment2(JournalFragment instance) {
      com.ixretec.ixretec.ui.messages.c0_2.a(instance, componentImpl.firebaseAnalytics());
      // Three members, set through c0_2.a, c and b: analytics, a value that Z3.c_2.a derives from
      // the app module on every injection, and the file opener (id 16).
      com.ixretec.ixretec.ui.messages.c0_2.c(instance, Z3.c_2.a(componentImpl.appModule));
      com.ixretec.ixretec.ui.messages.c0_2.b(instance, componentImpl.fileOpenerProvider.get());
      return instance;
    }

    private MemberListFragment injectMemberListFragment2(MemberListFragment instance) {
      com.ixretec.ixretec.ui.memberlist.r_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private MessageFormFragment injectMessageFormFragment2(MessageFormFragment instance) {
      com.ixretec.ixretec.ui.message_write.compose.q_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private MessageFragment injectMessageFragment2(MessageFragment instance) {
      // Sets the file opener, analytics, then the formatter, through I0_2.c, a and b. This I0_2 is
      // ui.messages.I0_2, not the Z3.I0_2 that ComponentImpl's case 46 uses.
      com.ixretec.ixretec.ui.messages.I0_2.c(instance, componentImpl.fileOpenerProvider.get());
      com.ixretec.ixretec.ui.messages.I0_2.a(instance, componentImpl.firebaseAnalytics());
      com.ixretec.ixretec.ui.messages.I0_2.b(instance, componentImpl.formatterProvider.get());
      return instance;
    }

    private MessageListFragment injectMessageListFragment2(MessageListFragment instance) {
      // Only the bus, through ui.chat.a0_2.a.
      com.ixretec.ixretec.ui.chat.a0_2.a(instance, componentImpl.busProvider.get());
      return instance;
    }

    private D4.c0_2 injectFormStep2(D4.c0_2 instance) {
      r4.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private NamingGroupChatFragment injectNamingGroupChatFragment2(
        NamingGroupChatFragment instance) {
      com.ixretec.ixretec.ui.chat.c0_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private NestedReplyFragment injectNestedReplyFragment2(NestedReplyFragment instance) {
      // W0_2 is the class imported from ui.messages; it sets analytics only.
      W0_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private NewMessageWriteFragment injectNewMessageWriteFragment2(
        NewMessageWriteFragment instance) {
      // A new uploader through o_2.b, then analytics through o_2.a.
      com.ixretec.ixretec.ui.message_write.o_2.b(instance, fileUploader());
      com.ixretec.ixretec.ui.message_write.o_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }

    private D4.e0_2 injectMessageComposeSection2(D4.e0_2 instance) {
      com.ixretec.ixretec.ui.message_write.e_2.a(instance, componentImpl.firebaseAnalytics());
      return instance;
    }
  }

  /**
   * Service scope with two targets. Both inject methods forward to helpers that build only from
   * ComponentImpl, since this scope has no other parent.
   */
  private static final class ServiceCImpl extends Q3.g_2 {
    private final ComponentImpl componentImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(ComponentImpl componentImpl, Service serviceParam) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void injectDeleteNotificationIntent(DeleteNotificationIntent deleteNotificationIntent) {
      injectDeleteNotificationIntent2(deleteNotificationIntent);
    }

    @Override
    public void injectGcmListenerService(GcmListenerService gcmListenerService) {
      injectGcmListenerService2(gcmListenerService);
    }

    private DeleteNotificationIntent injectDeleteNotificationIntent2(
        DeleteNotificationIntent instance) {
      // Sets a new notification helper, built like ActivityCImpl.notificationReceiver().
      com.ixretec.ixretec.notifications.a_2.a(instance, notificationHelper());
      return instance;
    }

    private GcmListenerService injectGcmListenerService2(GcmListenerService instance) {
      // Sets four members through e4.c_2.c, b, a and d: a notification mapper from nine app-level
      // inputs, Gson (id 5), a fresh updater() and a fresh account sync. Each injection makes new
      // mapper, updater and sync objects.
      e4.c_2.c(instance, componentImpl.notificationMapper());
      e4.c_2.b(instance, componentImpl.gsonProvider.get());
      e4.c_2.a(instance, componentImpl.updater());
      e4.c_2.d(instance, accountSync());
      return instance;
    }

    private e4.e_2 notificationHelper() {
      // Same construction as ActivityCImpl.notificationReceiver().
      return new e4.e_2(componentImpl.notificationHandlerProvider.get(), componentImpl.notificationManager());
    }

    private U3.b_2 accountSync() {
      // Same body as ViewModelCImpl.accountSync(): a new U3.b_2 over the account API (id 22) per
      // call.
      return new U3.b_2(componentImpl.accountApiProvider.get());
    }
  }

  /**
   * App-level scope. The four initialize methods assign all provider fields below during
   * construction, each as Ha.a_2.a around a SwitchingProvider whose id selects one case at the end
   * of this class.
   */
  private static final class ComponentImpl extends Q3.h_2 {
    private final Ea.a_2 appContextModule;

    private final Z3.a_2 appModule;

    private final ComponentImpl componentImpl = this;

    /**
     * Id 1, with no inputs; case 0 reads it when the bus is built.
     */
    private Ha.d_2<String> busIdentifierProvider;

    /**
     * Id 0. View models that pass the bus (cases 0, 1, 10, 12 and 27), the chat fragment helpers
     * and injectApp2() all reach it.
     */
    private Ha.d_2<Ja.b_2> busProvider;

    private Ha.d_2<Gson> gsonProvider;

    /**
     * Id 4. Its case passes the context and a new serializer wrapping Gson (id 5), and this
     * provider feeds the account repository, the updater, the multi-factor repository and several
     * view models.
     */
    private Ha.d_2<D1.h_2<UserPreferences>> userPreferencesProvider;

    /**
     * Id 6, the main auth configuration. The second configuration provider (id 79) uses the same
     * type but is built from a URL string instead of the context.
     */
    private Ha.d_2<net.openid.appauth.h_2> appAuthConfigurationProvider;

    private Ha.d_2<net.openid.appauth.g_2> authStateProvider;

    private Ha.d_2<String> authClientIdProvider;

    private Ha.d_2<net.openid.appauth.e_2> authServiceProvider;

    private Ha.d_2<AccountManager> accountManagerProvider;

    private Ha.d_2<String> accountTypeProvider;

    /**
     * Id 3, built from authInterceptor(). The image loader (id 2) and the main Retrofit (id 18)
     * both take it.
     */
    private Ha.d_2<OkHttpClient> okHttpClientProvider;

    private Ha.d_2<P2.e_2> imageLoaderProvider;

    private Ha.d_2<Q3.a_2> appHelperProvider;

    /**
     * Id 15. Every DAO case (14, 23, 24, 26, 29 and onward) takes it, and several repositories
     * also take it directly.
     */
    private Ha.d_2<IxretecDatabase> databaseProvider;

    private Ha.d_2<V_2> notificationDaoProvider;

    private Ha.d_2<i0_2> notificationHandlerProvider;

    /**
     * Id 16, built from the context alone. It is set on the file, storeban, booking, message,
     * journal, survey, issue and service fragments.
     */
    private Ha.d_2<O4.b_2> fileOpenerProvider;

    /**
     * Id 18, the main Retrofit. Nearly every API case builds from it; the exception is id 81,
     * which uses the second Retrofit (id 82).
     */
    private Ha.d_2<Retrofit> retrofitProvider;

    private Ha.d_2<FilesApi> filesApiProvider;

    private Ha.d_2<String> formatterConfigProvider;

    /**
     * Id 19, built from the configuration string of id 20. Message fragments and event
     * registration pages receive it.
     */
    private Ha.d_2<com.ixretec.ixretec.util.c_2> formatterProvider;

    private Ha.d_2<AccountApi> accountApiProvider;

    private Ha.d_2<Y3.a_2> accountDaoProvider;

    private Ha.d_2<x_2> userDaoProvider;

    /**
     * Id 21, the most used repository in the view-model switch, built from ids 22, 23, 24, 4 and
     * 15.
     */
    private Ha.d_2<g4.a_2> accountRepositoryProvider;

    private Ha.d_2<T_2> sessionDaoProvider;

    private Ha.d_2<h0_2> userSessionRepositoryProvider;

    private Ha.d_2<SignupApi> signupApiProvider;

    private Ha.d_2<o0_2> signupDaoProvider;

    private Ha.d_2<x0_2> signupRepositoryProvider;

    private Ha.d_2<m0_2> servicesDaoProvider;

    private Ha.d_2<ServicesApi> servicesApiProvider;

    private Ha.d_2<v0_2> servicesRepositoryProvider;

    private Ha.d_2<MultiFactorApi> multiFactorApiProvider;

    private Ha.d_2<ChatApi> chatApiProvider;

    private Ha.d_2<AlarmApi> alarmApiProvider;

    private Ha.d_2<Y3.o_2> alarmDaoProvider;

    private Ha.d_2<g4.c_2> alarmRepositoryProvider;

    private Ha.d_2<a0_2> alarmRecipientDaoProvider;

    private Ha.d_2<g4.f_2> alarmRecipientsRepositoryProvider;

    private Ha.d_2<CommunityApi> communityApiProvider;

    private Ha.d_2<X_2> communityDaoProvider;

    private Ha.d_2<k0_2> communityMemberDaoProvider;

    private Ha.d_2<P_2> communityRepositoryProvider;

    private Ha.d_2<f0_2> replyDaoProvider;

    private Ha.d_2<RequestFormsApi> requestFormsApiProvider;

    private Ha.d_2<StorebanApi> storebanApiProvider;

    private Ha.d_2<BookingApi> bookingApiProvider;

    private Ha.d_2<EventsApi> eventsApiProvider;

    private Ha.d_2<D_2> eventDaoProvider;

    private Ha.d_2<Q_2> messageDaoProvider;

    private Ha.d_2<B_2> eventRegistrationDaoProvider;

    private Ha.d_2<CompleteMessageTransformer> completeMessageTransformerProvider;

    private Ha.d_2<g4.v_2> eventsRepositoryProvider;

    private Ha.d_2<Y3.j_2> timelineDaoProvider;

    private Ha.d_2<TimelineApi> timelineApiProvider;

    private Ha.d_2<g4.l_2> timelineRepositoryProvider;

    private Ha.d_2<SurveyApi> surveyApiProvider;

    private Ha.d_2<t0_2> surveyDaoProvider;

    private Ha.d_2<MessagesApi> messagesApiProvider;

    private Ha.d_2<repositories.Q_2> messagesRepositoryProvider;

    private Ha.d_2<IssueReportingApi> issueReportingApiProvider;

    private Ha.d_2<ReplyApi> replyApiProvider;

    private Ha.d_2<n0_2> replyRepositoryProvider;

    private Ha.d_2<J_2> issueReportDaoProvider;

    private Ha.d_2<G_2> issueReportingRepositoryProvider;

    private Ha.d_2<DiscountsApi> discountsApiProvider;

    private Ha.d_2<c0_2> nestedReplyRepositoryProvider;

    private Ha.d_2<F_2> fileDaoProvider;

    private Ha.d_2<GenericResourceTransformer> genericResourceTransformerProvider;

    private Ha.d_2<y_2> filesRepositoryProvider;

    private Ha.d_2<FootfallApi> footfallApiProvider;

    private Ha.d_2<L_2> issueDaoProvider;

    private Ha.d_2<IssuesApi> issuesApiProvider;

    private Ha.d_2<repositories.L_2> issuesRepositoryProvider;

    private Ha.d_2<O_2> companyDaoProvider;

    private Ha.d_2<CompanyApi> companyApiProvider;

    private Ha.d_2<Y3.d_2> accountCompanyDaoProvider;

    private Ha.d_2<j0_2> companyRepositoryProvider;

    private Ha.d_2<String> saltoAuthUrlProvider;

    private Ha.d_2<net.openid.appauth.h_2> saltoAuthConfigurationProvider;

    private Ha.d_2<net.openid.appauth.g_2> saltoAuthStateProvider;

    /**
     * Id 82, a second Retrofit built from the context and retrofitAuthInterceptor(); only id 81
     * reads it.
     */
    private Ha.d_2<Retrofit> saltoRetrofitProvider;

    private Ha.d_2<DeviceService> deviceServiceProvider;

    private Ha.d_2<SaltoService> saltoServiceProvider;

    private Ha.d_2<String> saltoClientIdProvider;

    private Ha.d_2<String> saltoSdkKeyProvider;

    private Ha.d_2<S9.d_2> saltoSdkProvider;

    private Ha.d_2<net.openid.appauth.j_2.b_2> saltoAuthRequestBuilderProvider;

    private Ha.d_2<net.openid.appauth.e_2> saltoAuthServiceProvider;

    private Ha.d_2<TargetingApi> targetingApiProvider;

    private Ha.d_2<TurnoverApi> turnoverApiProvider;

    private Ha.d_2<Y3.v0_2> turnoverDaoProvider;

    private Ha.d_2<E0_2> turnoverRepositoryProvider;

    private Ha.d_2<InternalReplyApi> internalReplyApiProvider;

    private Ha.d_2<C_2> internalReplyRepositoryProvider;

    /**
     * Both modules are stored before the initialize methods run, because factory methods and cases
     * read appContextModule and appModule. All four initialize calls must finish before any get(),
     * because case bodies read provider fields that would otherwise still be null and throw
     * NullPointerException.
     */
    private ComponentImpl(Z3.a_2 appModuleParam, Ea.a_2 appContextModuleParam) {
      this.appContextModule = appContextModuleParam;
      this.appModule = appModuleParam;
      initialize(appModuleParam, appContextModuleParam);
      initialize0(appModuleParam, appContextModuleParam);
      initialize1(appModuleParam, appContextModuleParam);
      initialize2(appModuleParam, appContextModuleParam);
    }

    /**
     * Assembled anew on each call from seven inputs, including a new accountStore(). Its callers,
     * authInterceptor(), view-model cases 0 and 42, and the GCM service helper, each get a
     * separate object.
     */
    private U3.a_2 updater() {
      return new U3.a_2(userPreferencesProvider.get(), appAuthConfigurationProvider.get(), authStateProvider.get(), authClientIdProvider.get(), authServiceProvider.get(), accountStore(), gsonProvider.get());
    }

    private TargetingViewModel.b_2 targetingViewModelConfig() {
      // Not backed by a provider; case 59 gets a configuration that g0_2.a produces for each view
      // model.
      return g0_2.a(Ea.b_2.a(appContextModule));
    }

    private FirebaseAnalytics firebaseAnalytics() {
      // Also not backed by a provider: each helper that sets analytics runs Z3.b_2.a again with
      // the app module and the context from Ea.c_2.a.
      return Z3.b_2.a(appModule, Ea.c_2.a(appContextModule));
    }

    private Geocoder geocoder() {
      // Called only by the two location helpers in FragmentCImpl. A_2 is the imported Z3.A_2.
      return A_2.a(Ea.b_2.a(appContextModule));
    }

    private App injectApp2(App app) {
      // Sets the bus and the image loader on App through Q3.j_2.a and b. Resolving the image
      // loader (id 2) needs the OkHttp client (id 3), and with it authInterceptor() and updater().
      Q3.j_2.a(app, busProvider.get());
      Q3.j_2.b(app, imageLoaderProvider.get());
      return app;
    }

    private String userToken() {
      // Recomputed through Z3.k_2.a on every call; multiFactorRepository() and view-model case 0
      // each call it.
      return Z3.k_2.a(Ea.b_2.a(appContextModule));
    }

    private com.ixretec.ixretec.notifications.c_2 notificationMapper() {
      // N_2 is the imported Z3.N_2. Its nine inputs are the context, Gson, the notification
      // handler, five repositories and user preferences, and only the GCM service helper calls
      // this method.
      return N_2.a(Ea.b_2.a(appContextModule), gsonProvider.get(), notificationHandlerProvider.get(), userSessionRepositoryProvider.get(), messagesRepositoryProvider.get(), alarmRepositoryProvider.get(), accountRepositoryProvider.get(), issueReportingRepositoryProvider.get(), userPreferencesProvider.get());
    }

    private NotificationManager notificationManager() {
      // Named by full path because the imported O_2 is Y3.O_2, the company DAO type.
      return Z3.O_2.a(Ea.b_2.a(appContextModule));
    }

    private V3.b_2 accountStore() {
      // Built new per call from the account manager (id 10) and the account type string (id 11);
      // only updater() uses it.
      return new V3.b_2(accountManagerProvider.get(), accountTypeProvider.get());
    }

    private U3.e_2 authInterceptor() {
      // A new U3.e_2 per call, from a fresh updater() and the main auth state and service. Case 3
      // is its only caller.
      return new U3.e_2(updater(), authStateProvider.get(), authServiceProvider.get());
    }

    private RetrofitAuthInterceptor retrofitAuthInterceptor() {
      // Only case 82 calls it. It reads user preferences and the second auth state (id 83), not
      // the main one (id 7).
      return new RetrofitAuthInterceptor(userPreferencesProvider.get(), saltoAuthStateProvider.get());
    }

    private m4.a_2 userPreferencesSerializer() {
      // Only case 4 uses it, wrapping Gson from id 5.
      return new m4.a_2(gsonProvider.get());
    }

    /**
     * Assignments follow dependency order rather than id order: for example, busIdentifierProvider
     * (1) comes before busProvider (0), and databaseProvider (15) before notificationDaoProvider
     * (14) before notificationHandlerProvider (12). Since every lookup happens inside get(), this
     * order matters only if a get() call is ever moved into these methods.
     */
    private void initialize(final Z3.a_2 appModuleParam, final Ea.a_2 appContextModuleParam) {
      this.busIdentifierProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 1));
      this.busProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 0));
      this.gsonProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 5));
      this.userPreferencesProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 4));
      this.appAuthConfigurationProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 6));
      this.authStateProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 7));
      this.authClientIdProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 8));
      this.authServiceProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 9));
      this.accountManagerProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 10));
      this.accountTypeProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 11));
      this.okHttpClientProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 3));
      this.imageLoaderProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 2));
      this.appHelperProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 13));
      this.databaseProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 15));
      this.notificationDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 14));
      this.notificationHandlerProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 12));
      this.fileOpenerProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 16));
      this.retrofitProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 18));
      this.filesApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 17));
      this.formatterConfigProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 20));
      this.formatterProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 19));
      this.accountApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 22));
      this.accountDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 23));
      this.userDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 24));
      this.accountRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 21));
    }

    /**
     * Covers ids 25 to 50 except 48. The events repository (id 48) is assigned in initialize1,
     * after its DAOs and transformer.
     */
    private void initialize0(final Z3.a_2 appModuleParam, final Ea.a_2 appContextModuleParam) {
      this.sessionDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 26));
      this.userSessionRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 25));
      this.signupApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 28));
      this.signupDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 29));
      this.signupRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 27));
      this.servicesDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 31));
      this.servicesApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 32));
      this.servicesRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 30));
      this.multiFactorApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 33));
      this.chatApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 34));
      this.alarmApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 36));
      this.alarmDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 37));
      this.alarmRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 35));
      this.alarmRecipientDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 39));
      this.alarmRecipientsRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 38));
      this.communityApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 41));
      this.communityDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 42));
      this.communityMemberDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 43));
      this.communityRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 40));
      this.replyDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 44));
      this.requestFormsApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 45));
      this.storebanApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 46));
      this.bookingApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 47));
      this.eventsApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 49));
      this.eventDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 50));
    }

    /**
     * Ids 48 and 51 to 74, again placing each repository after the DAOs and APIs it reads.
     */
    private void initialize1(final Z3.a_2 appModuleParam, final Ea.a_2 appContextModuleParam) {
      this.messageDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 51));
      this.eventRegistrationDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 52));
      this.completeMessageTransformerProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 53));
      this.eventsRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 48));
      this.timelineDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 55));
      this.timelineApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 56));
      this.timelineRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 54));
      this.surveyApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 57));
      this.surveyDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 58));
      this.messagesApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 59));
      this.messagesRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 60));
      this.issueReportingApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 62));
      this.replyApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 63));
      this.replyRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 61));
      this.issueReportDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 65));
      this.issueReportingRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 64));
      this.discountsApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 66));
      this.nestedReplyRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 67));
      this.fileDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 69));
      this.genericResourceTransformerProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 70));
      this.filesRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 68));
      this.footfallApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 71));
      this.issueDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 73));
      this.issuesApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 74));
      this.issuesRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 72));
    }

    /**
     * Ids 75 to 95. Three of them are plain strings: id 80 feeds id 79, id 87 feeds id 86, and id
     * 85 goes to the seven-input repository factory and to view-model case 49.
     */
    private void initialize2(final Z3.a_2 appModuleParam, final Ea.a_2 appContextModuleParam) {
      this.companyDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 76));
      this.companyApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 77));
      this.accountCompanyDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 78));
      this.companyRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 75));
      this.saltoAuthUrlProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 80));
      this.saltoAuthConfigurationProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 79));
      this.saltoAuthStateProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 83));
      this.saltoRetrofitProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 82));
      this.deviceServiceProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 81));
      this.saltoServiceProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 84));
      this.saltoClientIdProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 85));
      this.saltoSdkKeyProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 87));
      this.saltoSdkProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 86));
      this.saltoAuthRequestBuilderProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 88));
      this.saltoAuthServiceProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 89));
      this.targetingApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 90));
      this.turnoverApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 92));
      this.turnoverDaoProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 93));
      this.turnoverRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 91));
      this.internalReplyApiProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 95));
      this.internalReplyRepositoryProvider = Ha.a_2.a(new SwitchingProvider<>(componentImpl, 94));
    }

    @Override
    public Ba.d_2 serviceComponentBuilder() {
      // Returns a new builder per call; service scopes have no activity parent.
      return new ServiceCBuilder(componentImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return com.google.common.collect.y_2.N();
    }

    @Override
    public void injectApp(App app) {
      // Only the bus and the image loader are set on App; see injectApp2().
      injectApp2(app);
    }

    @Override
    public Ba.b_2 retainedComponentBuilder() {
      // Returns a new builder per call, already holding this component.
      return new ActivityRetainedCBuilder(componentImpl);
    }

    // Creates the application-scoped binding for the given id.
    private static final class SwitchingProvider<T> implements Ha.d_2<T> {
      private final ComponentImpl componentImpl;

      /**
       * Ranges from 0 to 95, with one case per value. The field that receives a provider must have
       * the type its case returns, because the (T) cast is unchecked.
       */
      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Case bodies read sibling fields and factory methods on componentImpl at call time, so
        // one id can pull in many others. For example, id 21, the account repository, resolves ids
        // 22, 23, 24, 4 and 15; id 22 needs Retrofit (id 18), which in turn needs Gson (5) and the
        // OkHttp client (3).
        switch (id) {
          case 0:
          // The bus takes the context and the identifier from id 1.
          return (T) L0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.busIdentifierProvider.get());

          case 1:
          return (T) K0_2.a();

          case 2:
          return (T) Z3.o_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.okHttpClientProvider.get());

          case 3:
          // authInterceptor() builds updater(), so resolving id 3 also resolves ids 4 to 11:
          // preferences (with Gson from 5), configuration, auth state, client id, auth service,
          // account manager and account type.
          return (T) Z3.P_2.a(componentImpl.authInterceptor());

          case 4:
          // The serializer comes from userPreferencesSerializer(), which reads Gson from id 5.
          return (T) S_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.userPreferencesSerializer());

          case 5:
          return (T) Z3.C_2.a();

          case 6:
          return (T) Z3.o0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 7:
          return (T) p0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 8:
          return (T) q0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 9:
          // The auth service needs the configuration from id 6.
          return (T) Z3.n0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.appAuthConfigurationProvider.get());

          case 10:
          return (T) Z3.m0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 11:
          return (T) l0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 12:
          // i0_2 is the class from repositories. It needs the app helper (13) and the notification
          // DAO (14), which in turn needs the database (15).
          return (T) new i0_2(componentImpl.appHelperProvider.get(), componentImpl.notificationDaoProvider.get());

          case 13:
          // Apart from ids 53 and 70, the only binding created with a plain no-argument
          // constructor.
          return (T) new Q3.a_2();

          case 14:
          // Z3.Q_2 is named in full because the simple name Q_2 is imported as Y3.Q_2, the message
          // DAO type.
          return (T) Z3.Q_2.a(componentImpl.databaseProvider.get());

          case 15:
          // The database comes from the context via Ea.b_2.a, and many cases depend on it directly
          // or through a DAO.
          return (T) Z3.q_2.a(Ea.b_2.a(componentImpl.appContextModule));

          case 16:
          return (T) Z3.x_2.a(Ea.b_2.a(componentImpl.appContextModule));

          case 17:
          return (T) Z3.y_2.a(componentImpl.retrofitProvider.get());

          case 18:
          // The main Retrofit combines the context, Gson (5) and the OkHttp client (3).
          return (T) Z3.X_2.a(Ea.b_2.a(componentImpl.appContextModule), componentImpl.gsonProvider.get(), componentImpl.okHttpClientProvider.get());

          case 19:
          return (T) Z3.t_2.a(componentImpl.formatterConfigProvider.get());

          case 20:
          return (T) Z3.i_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 21:
          // Five inputs: the account API (22), account DAO (23), user DAO (24), preferences (4)
          // and the database (15).
          return (T) new g4.a_2(componentImpl.accountApiProvider.get(), componentImpl.accountDaoProvider.get(), componentImpl.userDaoProvider.get(), componentImpl.userPreferencesProvider.get(), componentImpl.databaseProvider.get());

          case 22:
          return (T) Z3.e_2.a(componentImpl.retrofitProvider.get());

          case 23:
          return (T) Z3.f_2.a(componentImpl.databaseProvider.get());

          case 24:
          return (T) Z3.s_2.a(componentImpl.databaseProvider.get());

          case 25:
          // h0_2 is the class from repositories for user sessions; its DAO is id 26.
          return (T) new h0_2(componentImpl.appHelperProvider.get(), componentImpl.sessionDaoProvider.get(), componentImpl.accountApiProvider.get());

          case 26:
          return (T) M_2.a(componentImpl.databaseProvider.get());

          case 27:
          return (T) new x0_2(componentImpl.signupApiProvider.get(), componentImpl.signupDaoProvider.get(), componentImpl.appHelperProvider.get());

          case 28:
          return (T) b0_2.a(componentImpl.retrofitProvider.get());

          case 29:
          return (T) Z3.c0_2.a(componentImpl.databaseProvider.get());

          case 30:
          // Argument order varies between repositories: here the DAO comes before the API, while
          // in case 35 the API comes before the DAO.
          return (T) new v0_2(componentImpl.appHelperProvider.get(), componentImpl.servicesDaoProvider.get(), componentImpl.servicesApiProvider.get());

          case 31:
          return (T) Z3.a0_2.a(componentImpl.databaseProvider.get());

          case 32:
          return (T) Z_2.a(componentImpl.retrofitProvider.get());

          case 33:
          return (T) Z3.L_2.a(componentImpl.retrofitProvider.get());

          case 34:
          return (T) Z3.m_2.a(componentImpl.retrofitProvider.get());

          case 35:
          return (T) new g4.c_2(componentImpl.appHelperProvider.get(), componentImpl.alarmApiProvider.get(), componentImpl.alarmDaoProvider.get());

          case 36:
          return (T) Z3.h_2.a(componentImpl.retrofitProvider.get());

          case 37:
          return (T) Z3.n_2.a(componentImpl.databaseProvider.get());

          case 38:
          return (T) new g4.f_2(componentImpl.appHelperProvider.get(), componentImpl.alarmApiProvider.get(), componentImpl.alarmRecipientDaoProvider.get());

          case 39:
          return (T) U_2.a(componentImpl.databaseProvider.get());

          case 40:
          // Takes two DAOs, the community DAO (42) and the member DAO (43), plus the database
          // itself.
          return (T) new P_2(componentImpl.appHelperProvider.get(), componentImpl.communityApiProvider.get(), componentImpl.communityDaoProvider.get(), componentImpl.databaseProvider.get(), componentImpl.communityMemberDaoProvider.get());

          case 41:
          return (T) Z3.B_2.a(componentImpl.retrofitProvider.get());

          case 42:
          return (T) Z3.T_2.a(componentImpl.databaseProvider.get());

          case 43:
          return (T) Y_2.a(componentImpl.databaseProvider.get());

          case 44:
          return (T) Z3.V_2.a(componentImpl.databaseProvider.get());

          case 45:
          return (T) u0_2.a(componentImpl.retrofitProvider.get());

          case 46:
          // I0_2 here is the imported Z3.I0_2, not the ui.messages.I0_2 that
          // injectMessageFragment2 calls by full path.
          return (T) I0_2.a(componentImpl.retrofitProvider.get());

          case 47:
          return (T) Z3.j_2.a(componentImpl.retrofitProvider.get());

          case 48:
          // Seven inputs: the app helper, the events API (49), three DAOs (50, 51, 52), the
          // transformer (53) and Gson.
          return (T) new g4.v_2(componentImpl.appHelperProvider.get(), componentImpl.eventsApiProvider.get(), componentImpl.eventDaoProvider.get(), componentImpl.messageDaoProvider.get(), componentImpl.eventRegistrationDaoProvider.get(), componentImpl.completeMessageTransformerProvider.get(), componentImpl.gsonProvider.get());

          case 49:
          return (T) Z3.v_2.a(componentImpl.retrofitProvider.get());

          case 50:
          return (T) w_2.a(componentImpl.databaseProvider.get());

          case 51:
          return (T) Z3.J_2.a(componentImpl.databaseProvider.get());

          case 52:
          return (T) Z3.u_2.a(componentImpl.databaseProvider.get());

          case 53:
          // Read by the events, messages and issues repositories, and by surveyRepository() and
          // cases 38, 56, 57 and 66 in the view-model switch.
          return (T) new CompleteMessageTransformer();

          case 54:
          return (T) new g4.l_2(componentImpl.appHelperProvider.get(), componentImpl.timelineDaoProvider.get(), componentImpl.timelineApiProvider.get());

          case 55:
          return (T) Z3.l_2.a(componentImpl.databaseProvider.get());

          case 56:
          return (T) Z3.h0_2.a(componentImpl.retrofitProvider.get());

          case 57:
          return (T) d0_2.a(componentImpl.retrofitProvider.get());

          case 58:
          return (T) e0_2.a(componentImpl.databaseProvider.get());

          case 59:
          return (T) K_2.a(componentImpl.retrofitProvider.get());

          case 60:
          // Seven inputs. Beyond its own API and DAO, it also takes the community API (41) and
          // both timeline bindings (55 and 56).
          return (T) new repositories.Q_2(componentImpl.appHelperProvider.get(), componentImpl.messagesApiProvider.get(), componentImpl.messageDaoProvider.get(), componentImpl.completeMessageTransformerProvider.get(), componentImpl.communityApiProvider.get(), componentImpl.timelineApiProvider.get(), componentImpl.timelineDaoProvider.get());

          case 61:
          // The reply repository takes both the messages API and the issue-reporting API, along
          // with the reply API (63), two DAOs and the database.
          return (T) new n0_2(componentImpl.appHelperProvider.get(), componentImpl.messagesApiProvider.get(), componentImpl.issueReportingApiProvider.get(), componentImpl.replyDaoProvider.get(), componentImpl.messageDaoProvider.get(), componentImpl.replyApiProvider.get(), componentImpl.databaseProvider.get());

          case 62:
          return (T) Z3.F_2.a(componentImpl.retrofitProvider.get());

          case 63:
          return (T) W_2.a(componentImpl.retrofitProvider.get());

          case 64:
          // Four inputs, with the API first and the app helper last.
          return (T) new G_2(componentImpl.issueReportingApiProvider.get(), componentImpl.issueReportDaoProvider.get(), componentImpl.databaseProvider.get(), componentImpl.appHelperProvider.get());

          case 65:
          return (T) Z3.G_2.a(componentImpl.databaseProvider.get());

          case 66:
          return (T) Z3.r_2.a(componentImpl.retrofitProvider.get());

          case 67:
          // Shares the reply DAO (44) with cases 61 and 94.
          return (T) new c0_2(componentImpl.appHelperProvider.get(), componentImpl.replyApiProvider.get(), componentImpl.replyDaoProvider.get(), componentImpl.databaseProvider.get());

          case 68:
          // Files repository built from its DAO (69), the files API (17) and the resource
          // transformer (70).
          return (T) new y_2(componentImpl.appHelperProvider.get(), componentImpl.fileDaoProvider.get(), componentImpl.filesApiProvider.get(), componentImpl.genericResourceTransformerProvider.get());

          case 69:
          return (T) z_2.a(componentImpl.databaseProvider.get());

          case 70:
          return (T) new GenericResourceTransformer();

          case 71:
          return (T) s0_2.a(componentImpl.retrofitProvider.get());

          case 72:
          // Also reads the messages API and the message DAO, so its inputs overlap with the
          // messages repository of id 60.
          return (T) new repositories.L_2(componentImpl.appHelperProvider.get(), componentImpl.issueDaoProvider.get(), componentImpl.issuesApiProvider.get(), componentImpl.messagesApiProvider.get(), componentImpl.messageDaoProvider.get(), componentImpl.completeMessageTransformerProvider.get());

          case 73:
          return (T) E_2.a(componentImpl.databaseProvider.get());

          case 74:
          return (T) H_2.a(componentImpl.retrofitProvider.get());

          case 75:
          // Takes the account API (22) along with the company DAO (76), the company API (77) and
          // the account-company DAO (78).
          return (T) new j0_2(componentImpl.appHelperProvider.get(), componentImpl.companyDaoProvider.get(), componentImpl.companyApiProvider.get(), componentImpl.accountApiProvider.get(), componentImpl.accountCompanyDaoProvider.get());

          case 76:
          return (T) I_2.a(componentImpl.databaseProvider.get());

          case 77:
          return (T) Z3.p_2.a(componentImpl.retrofitProvider.get());

          case 78:
          return (T) Z3.g_2.a(componentImpl.databaseProvider.get());

          case 79:
          // The second auth configuration is built from the URL string of id 80 rather than from
          // the context.
          return (T) y0_2.a(componentImpl.saltoAuthUrlProvider.get());

          case 80:
          return (T) D0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 81:
          // Id 81 is the one API binding built from the second Retrofit (82).
          return (T) B0_2.a(componentImpl.saltoRetrofitProvider.get());

          case 82:
          // The context plus retrofitAuthInterceptor(), which in turn reads preferences (4) and
          // the second auth state (83).
          return (T) F0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.retrofitAuthInterceptor());

          case 83:
          return (T) z0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 84:
          // Built from the main Retrofit (18), unlike id 81.
          return (T) G0_2.a(componentImpl.retrofitProvider.get());

          case 85:
          return (T) C0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 86:
          // The SDK object takes the context and the key string from id 87.
          return (T) A0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.saltoSdkKeyProvider.get());

          case 87:
          return (T) w0_2.a(Ea.c_2.a(componentImpl.appContextModule));

          case 88:
          // Ids 88 and 89 both take the second configuration (79).
          return (T) Z3.E0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.saltoAuthConfigurationProvider.get());

          case 89:
          return (T) Z3.x0_2.a(Ea.c_2.a(componentImpl.appContextModule), componentImpl.saltoAuthConfigurationProvider.get());

          case 90:
          return (T) Z3.f0_2.a(componentImpl.retrofitProvider.get());

          case 91:
          // Turnover repository over its API (92) and DAO (93).
          return (T) new E0_2(componentImpl.appHelperProvider.get(), componentImpl.turnoverApiProvider.get(), componentImpl.turnoverDaoProvider.get());

          case 92:
          return (T) N0_2.a(componentImpl.retrofitProvider.get());

          case 93:
          return (T) Z3.i0_2.a(componentImpl.databaseProvider.get());

          case 94:
          // Internal reply repository built from the API (95), the database, the app helper and
          // the shared reply DAO (44). Only view-model case 65 receives it.
          return (T) new C_2(componentImpl.internalReplyApiProvider.get(), componentImpl.databaseProvider.get(), componentImpl.appHelperProvider.get(), componentImpl.replyDaoProvider.get());

          case 95:
          return (T) Z3.D_2.a(componentImpl.retrofitProvider.get());

          // An id outside 0 to 95 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
