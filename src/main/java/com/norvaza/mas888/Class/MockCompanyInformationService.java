/*
 * Answers ICompanyInformationServices.Search from a fixed in-memory list, with no network call.
 * The constructor builds nine CompanyInformation entries and adds them in order. Each entry has
 * its own agent string, agent1 to agent9, and a country as its last argument. Search walks the
 * list in that order and returns the first entry whose getmAgent() equals the given agent. It
 * returns null when nothing matches. Since the agent values are all distinct, at most one entry
 * can match.
 */
package com.norvaza.mas888.Class;

import com.norvaza.mas888.Class.Interface.ICompanyInformationServices;
import com.norvaza.mas888.Model.CompanyInformation;

import java.util.ArrayList;
import java.util.List;

public class MockCompanyInformationService implements ICompanyInformationServices {
    /**
     * The constructor alone fills this list, and the order in which entries are added is the order
     * Search checks them.
     */
    List<CompanyInformation> mCompanyInformations;

    public MockCompanyInformationService() {
        mCompanyInformations = new ArrayList<>();

        // Arguments follow the order of the CompanyInformation constructor. Only the agent string
        // and the last field differ in every entry, and several entries share other values.
        CompanyInformation companyInformation1 = new CompanyInformation("company1", "000-0000008", "000-0000008", "user1@mail.example",
                "person1", "person1", "person1", "bb", "facebook", "www.web.example", "https://site.example/", "agent1", "MALAYSIA");
        CompanyInformation companyInformation2 = new CompanyInformation("company2", "000-0000008", "000-0000008", "user2@mail.example",
                "person2", "person2", "person2", "bb", "facebook", "www.web.example", "https://site.example/en/sportbook", "agent2", "SINGAPORE");
        CompanyInformation companyInformation3 = new CompanyInformation("company3", "000-0000008", "000-0000008", "user3@mail.example",
                "person3", "person3", "person3", "bb", "facebook", "www.web.example", "https://site.example/en/live-casino", "agent3", "CHINA");
        CompanyInformation companyInformation4 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user4@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/slotgame", "agent4", "THAILAND");
        CompanyInformation companyInformation5 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user5@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/lottery", "agent5", "VIETNAM");
        CompanyInformation companyInformation6 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user6@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/cockfight", "agent6", "INDONESIA");
        CompanyInformation companyInformation7 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user7@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/vip", "agent7", "RUSSIA");
        CompanyInformation companyInformation8 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user8@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/affiliate", "agent8", "KOREA");
        CompanyInformation companyInformation9 = new CompanyInformation("company4", "000-0000008", "000-0000008", "user9@mail.example",
                "person4", "person4", "person4", "bb", "facebook", "www.web.example", "https://site.example/en/promotion", "agent9", "IRAN");

        // The order of these adds decides which entry Search meets first.
        mCompanyInformations.add(companyInformation1);
        mCompanyInformations.add(companyInformation2);
        mCompanyInformations.add(companyInformation3);
        mCompanyInformations.add(companyInformation4);
        mCompanyInformations.add(companyInformation5);
        mCompanyInformations.add(companyInformation6);
        mCompanyInformations.add(companyInformation7);
        mCompanyInformations.add(companyInformation8);
        mCompanyInformations.add(companyInformation9);
    }

    @Override
    public CompanyInformation Search(String agent) {
        // This is a linear scan, so each lookup costs up to nine comparisons. The first match ends
        // the loop.
        for (CompanyInformation companyInformation : mCompanyInformations) {
            if (companyInformation.getmAgent().equals(agent)) {
                return companyInformation;
            }
        }

        // Reached when no entry's agent equals the argument, for example an agent string not among
        // the nine.
        return null;
    }
}
