/*
 * Declares the one method through which a PartCategoriesFragment receives its injected members.
 */
package com.talbetra.app.ui.detail.part_categories;

public interface PartCategoriesFragment_GeneratedInjector {
  void injectPartCategoriesFragment(PartCategoriesFragment partCategoriesFragment);
}
