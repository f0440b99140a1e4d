/*
 * Builds and holds the app-wide object graph: one LoginHolder and one SettingHolder, each created
 * on first use and then reused, plus fresh list adapters handed to screens on request.
 * Hilt_MyApplication creates it through Builder, which must receive an ApplicationContextModule
 * before build(). Each inject method fills the fields of one activity, fragment, service or the
 * application. Activities go through injectBaseActivity and fragments through injectBaseFragment,
 * and most fragment methods then add their own adapter. The two holder providers are the only
 * fields, so every object injected by one component sees the same holder instances.
 */
package com.talbetra.app;

import com.talbetra.app.data.local.LoginHolder;
import com.talbetra.app.data.local.SettingHolder;
import com.talbetra.app.di.UtilsModule;
import com.talbetra.app.di.UtilsModule_ProvideLoginHolderFactory;
import com.talbetra.app.di.UtilsModule_ProvideSettingHolderFactory;
import com.talbetra.app.ui.auth.login.LoginActivity;
import com.talbetra.app.ui.auth.login.LoginActivity_GeneratedInjector;
import com.talbetra.app.ui.base.BaseActivity;
import com.talbetra.app.ui.base.BaseActivity_MembersInjector;
import com.talbetra.app.ui.base.BaseFragment;
import com.talbetra.app.ui.base.BaseFragment_MembersInjector;
import com.talbetra.app.ui.cart.CartAdapter;
import com.talbetra.app.ui.cart.CartFragment;
import com.talbetra.app.ui.cart.CartFragment_GeneratedInjector;
import com.talbetra.app.ui.cart.CartFragment_MembersInjector;
import com.talbetra.app.ui.change_theme.ChangeThemeActivity;
import com.talbetra.app.ui.change_theme.ChangeThemeActivity_GeneratedInjector;
import com.talbetra.app.ui.detail.DetailFragment;
import com.talbetra.app.ui.detail.DetailFragment_GeneratedInjector;
import com.talbetra.app.ui.detail.DetailFragment_MembersInjector;
import com.talbetra.app.ui.detail.part_categories.PartCategoriesAdapter_Factory;
import com.talbetra.app.ui.detail.part_categories.PartCategoriesFragment;
import com.talbetra.app.ui.detail.part_categories.PartCategoriesFragment_GeneratedInjector;
import com.talbetra.app.ui.detail.part_categories.PartCategoriesFragment_MembersInjector;
import com.talbetra.app.ui.detail.parts.PartsFragment;
import com.talbetra.app.ui.detail.parts.PartsFragment_GeneratedInjector;
import com.talbetra.app.ui.detail.parts.PartsFragment_MembersInjector;
import com.talbetra.app.ui.detail.parts.ProductsPartAdapter_Factory;
import com.talbetra.app.ui.detail.samples.ProductSamplesActivity;
import com.talbetra.app.ui.detail.samples.ProductSamplesActivity_GeneratedInjector;
import com.talbetra.app.ui.detail.samples.image.ProductSampleFragment;
import com.talbetra.app.ui.detail.samples.image.ProductSampleFragment_GeneratedInjector;
import com.talbetra.app.ui.installments.InstallmentsAdapter_Factory;
import com.talbetra.app.ui.installments.InstallmentsFragment;
import com.talbetra.app.ui.installments.InstallmentsFragment_GeneratedInjector;
import com.talbetra.app.ui.installments.InstallmentsFragment_MembersInjector;
import com.talbetra.app.ui.main.MainActivity;
import com.talbetra.app.ui.main.MainActivity_GeneratedInjector;
import com.talbetra.app.ui.main.home.HomeAdapter_Factory;
import com.talbetra.app.ui.main.home.HomeFragment;
import com.talbetra.app.ui.main.home.HomeFragment_GeneratedInjector;
import com.talbetra.app.ui.main.home.ProductHorizontalAdapter_Factory;
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment;
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment_GeneratedInjector;
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment_MembersInjector;
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment;
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment_GeneratedInjector;
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment_MembersInjector;
import com.talbetra.app.ui.main.profile.ProfileFragment;
import com.talbetra.app.ui.main.profile.ProfileFragment_GeneratedInjector;
import com.talbetra.app.ui.main.search.CategoryAdapter_Factory;
import com.talbetra.app.ui.main.search.SearchFragment;
import com.talbetra.app.ui.main.search.SearchFragment_GeneratedInjector;
import com.talbetra.app.ui.main.search.SearchFragment_MembersInjector;
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment;
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment_GeneratedInjector;
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment_MembersInjector;
import com.talbetra.app.ui.main.special.SpecialAdapter;
import com.talbetra.app.ui.main.special.SpecialFragment;
import com.talbetra.app.ui.main.special.SpecialFragment_GeneratedInjector;
import com.talbetra.app.ui.off_codes.OffCodeAdapter;
import com.talbetra.app.ui.off_codes.OffCodesFragment;
import com.talbetra.app.ui.off_codes.OffCodesFragment_GeneratedInjector;
import com.talbetra.app.ui.player.PlayerActivity;
import com.talbetra.app.ui.player.PlayerActivity_GeneratedInjector;
import com.talbetra.app.ui.product_list.ProductListFragment;
import com.talbetra.app.ui.product_list.ProductListFragment_GeneratedInjector;
import com.talbetra.app.ui.product_list.ProductVerticalAdapter;
import com.talbetra.app.ui.profile_edit.ProfileEditActivity;
import com.talbetra.app.ui.profile_edit.ProfileEditActivity_GeneratedInjector;
import com.talbetra.app.ui.purchased_products.PurchasedProductsFragment;
import com.talbetra.app.ui.purchased_products.PurchasedProductsFragment_GeneratedInjector;
import com.talbetra.app.ui.splash.SplashActivity;
import com.talbetra.app.ui.splash.SplashActivity_GeneratedInjector;
import com.talbetra.app.ui.webview.WebViewActivity;
import com.talbetra.app.ui.webview.WebViewActivity_GeneratedInjector;
import com.talbetra.app.utils.MyFirebaseMessagingService;
import com.talbetra.app.utils.MyFirebaseMessagingService_GeneratedInjector;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements every injector interface on one object, so a caller casts the single component to
 * whichever interface matches the instance it wants filled, as Hilt_MyApplication does with
 * MyApplication_GeneratedInjector.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC implements
    MyApplication_GeneratedInjector, MyFirebaseMessagingService_GeneratedInjector,
    MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector,
    LoginActivity_GeneratedInjector, ChangeThemeActivity_GeneratedInjector,
    ProductSamplesActivity_GeneratedInjector, ProfileEditActivity_GeneratedInjector,
    PlayerActivity_GeneratedInjector, WebViewActivity_GeneratedInjector,
    HomeFragment_GeneratedInjector, HomeDetailFragment_GeneratedInjector,
    HomeProductListFragment_GeneratedInjector, SpecialFragment_GeneratedInjector,
    SearchFragment_GeneratedInjector, SearchDetailFragment_GeneratedInjector,
    ProfileFragment_GeneratedInjector, ProductListFragment_GeneratedInjector,
    DetailFragment_GeneratedInjector, ProductSampleFragment_GeneratedInjector,
    PartCategoriesFragment_GeneratedInjector, PartsFragment_GeneratedInjector,
    CartFragment_GeneratedInjector, OffCodesFragment_GeneratedInjector,
    InstallmentsFragment_GeneratedInjector, PurchasedProductsFragment_GeneratedInjector {
  /**
   * Wrapped in DoubleCheck, so the first get() runs the UtilsModule factory and every later get()
   * returns that same LoginHolder; BaseActivity screens and the messaging service share it.
   */
  private final Provider<LoginHolder> provideLoginHolderProvider;

  /**
   * Cached the same way; one SettingHolder reaches the application, every BaseActivity and
   * BaseFragment screen, and HomeAdapter.
   */
  private final Provider<SettingHolder> provideSettingHolderProvider;

  /**
   * Only wires providers and builds no holder, so creating the component costs little until the
   * first injection asks for one. Each holder factory gets its own context factory, but both take
   * the context from the same ApplicationContextModule.
   */
  private DaggerMyApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam, UtilsModule utilsModuleParam) {
    this.provideLoginHolderProvider = DoubleCheck.provider(UtilsModule_ProvideLoginHolderFactory.create(utilsModuleParam, ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
    this.provideSettingHolderProvider = DoubleCheck.provider(UtilsModule_ProvideSettingHolderFactory.create(utilsModuleParam, ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam)));
  }

  /**
   * Entry point used by Hilt_MyApplication; builder() sets nothing itself, and build() enforces
   * the required module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shared by all eight activity injectors: sets the login holder, then the setting holder, both
   * from the cached providers, so an activity gets the same SettingHolder the application holds.
   */
  private void injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectLoginHolder(instance, provideLoginHolderProvider.get());
    BaseActivity_MembersInjector.injectSettingHolder(instance, provideSettingHolderProvider.get());
  }

  /**
   * Fragments receive only the SettingHolder, never a LoginHolder, on this path; every fragment
   * injector calls this before setting its own adapter.
   */
  private void injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectSettingHolder(instance, provideSettingHolderProvider.get());
  }

  @Override
  public void injectMyApplication(MyApplication myApplication) {
    // Assigns the field directly rather than through a members injector; it is called from
    // Hilt_MyApplication.onCreate before super.onCreate().
    myApplication.settingHolder = provideSettingHolderProvider.get();
  }

  @Override
  public void injectMyFirebaseMessagingService(
      MyFirebaseMessagingService myFirebaseMessagingService) {
    // The service gets only the login holder, the same cached instance that activities receive.
    myFirebaseMessagingService.loginHolder = provideLoginHolderProvider.get();
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // Like the other activity injectors below, this adds nothing beyond the BaseActivity fields.
    injectBaseActivity(mainActivity);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    injectBaseActivity(splashActivity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    injectBaseActivity(loginActivity);
  }

  @Override
  public void injectChangeThemeActivity(ChangeThemeActivity changeThemeActivity) {
    injectBaseActivity(changeThemeActivity);
  }

  @Override
  public void injectProductSamplesActivity(ProductSamplesActivity productSamplesActivity) {
    injectBaseActivity(productSamplesActivity);
  }

  @Override
  public void injectProfileEditActivity(ProfileEditActivity profileEditActivity) {
    injectBaseActivity(profileEditActivity);
  }

  @Override
  public void injectPlayerActivity(PlayerActivity playerActivity) {
    injectBaseActivity(playerActivity);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity webViewActivity) {
    injectBaseActivity(webViewActivity);
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    injectBaseFragment(homeFragment);
  }

  @Override
  public void injectHomeDetailFragment(HomeDetailFragment homeDetailFragment) {
    injectBaseFragment(homeDetailFragment);
    // HomeAdapter is the only adapter built with a dependency, the cached SettingHolder. A new
    // adapter is made on every call, so a recreated fragment never reuses an earlier adapter.
    HomeDetailFragment_MembersInjector.injectAdapter(homeDetailFragment, HomeAdapter_Factory.newInstance(provideSettingHolderProvider.get()));
  }

  @Override
  public void injectHomeProductListFragment(HomeProductListFragment homeProductListFragment) {
    injectBaseFragment(homeProductListFragment);
    // ProductVerticalAdapter is created with new on each injection, so the four fragments that use
    // it each get their own instance, never a shared one.
    HomeProductListFragment_MembersInjector.injectAdapter(homeProductListFragment, new ProductVerticalAdapter());
  }

  @Override
  public void injectSpecialFragment(SpecialFragment specialFragment) {
    injectBaseFragment(specialFragment);
    // Sets the fragment's field directly instead of through a members injector, with a new adapter
    // each time.
    specialFragment.adapter = new SpecialAdapter();
  }

  @Override
  public void injectSearchFragment(SearchFragment searchFragment) {
    injectBaseFragment(searchFragment);
    // The factory's newInstance() takes no arguments here, so each SearchFragment gets its own
    // CategoryAdapter.
    SearchFragment_MembersInjector.injectAdapter(searchFragment, CategoryAdapter_Factory.newInstance());
  }

  @Override
  public void injectSearchDetailFragment(SearchDetailFragment searchDetailFragment) {
    injectBaseFragment(searchDetailFragment);
    SearchDetailFragment_MembersInjector.injectAdapter(searchDetailFragment, new ProductVerticalAdapter());
  }

  @Override
  public void injectProfileFragment(ProfileFragment profileFragment) {
    // ProfileFragment and ProductSampleFragment get no adapter, only the BaseFragment setting
    // holder.
    injectBaseFragment(profileFragment);
  }

  @Override
  public void injectProductListFragment(ProductListFragment productListFragment) {
    injectBaseFragment(productListFragment);
    productListFragment.adapter = new ProductVerticalAdapter();
  }

  @Override
  public void injectDetailFragment(DetailFragment detailFragment) {
    injectBaseFragment(detailFragment);
    // A fresh ProductHorizontalAdapter is injected for each DetailFragment, into its
    // relatedAdapter field.
    DetailFragment_MembersInjector.injectRelatedAdapter(detailFragment, ProductHorizontalAdapter_Factory.newInstance());
  }

  @Override
  public void injectProductSampleFragment(ProductSampleFragment productSampleFragment) {
    injectBaseFragment(productSampleFragment);
  }

  @Override
  public void injectPartCategoriesFragment(PartCategoriesFragment partCategoriesFragment) {
    injectBaseFragment(partCategoriesFragment);
    PartCategoriesFragment_MembersInjector.injectAdapter(partCategoriesFragment, PartCategoriesAdapter_Factory.newInstance());
  }

  @Override
  public void injectPartsFragment(PartsFragment partsFragment) {
    injectBaseFragment(partsFragment);
    PartsFragment_MembersInjector.injectAdapter(partsFragment, ProductsPartAdapter_Factory.newInstance());
  }

  @Override
  public void injectCartFragment(CartFragment cartFragment) {
    injectBaseFragment(cartFragment);
    // One new CartAdapter per CartFragment instance.
    CartFragment_MembersInjector.injectAdapter(cartFragment, new CartAdapter());
  }

  @Override
  public void injectOffCodesFragment(OffCodesFragment offCodesFragment) {
    injectBaseFragment(offCodesFragment);
    offCodesFragment.adapter = new OffCodeAdapter();
  }

  @Override
  public void injectInstallmentsFragment(InstallmentsFragment installmentsFragment) {
    injectBaseFragment(installmentsFragment);
    InstallmentsFragment_MembersInjector.injectAdapter(installmentsFragment, InstallmentsAdapter_Factory.newInstance());
  }

  @Override
  public void injectPurchasedProductsFragment(
      PurchasedProductsFragment purchasedProductsFragment) {
    injectBaseFragment(purchasedProductsFragment);
    purchasedProductsFragment.adapter = new ProductVerticalAdapter();
  }

  /**
   * Collects the one module a caller must supply; UtilsModule has no setter and is always created
   * fresh in build().
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once with a NullPointerException, so a missing context fails at this call
      // rather than later.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DaggerMyApplication_HiltComponents_SingletonC build() {
      // Throws if applicationContextModule() was never called, because both holder factories
      // depend on the context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() yields a new component with its own providers, so holders are shared only
      // among injections done by the same component.
      return new DaggerMyApplication_HiltComponents_SingletonC(applicationContextModule, new UtilsModule());
    }
  }
}
