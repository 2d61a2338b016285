/*
 * Contract for looking up a CompanyInformation by an agent string.
 */
package com.norvaza.mas888.Class.Interface;

import com.norvaza.mas888.Model.CompanyInformation;

public interface ICompanyInformationServices {
    CompanyInformation Search(String agent);
}
