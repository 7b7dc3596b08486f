/*
 * Loads member accounts and member companies for the UI, each as a NetworkBoundResource that
 * observes a DAO and refreshes from AccountApi or CompanyApi. Each fetched Account is turned into
 * a MemberAccount, with null company or community lists replaced by empty lists. The same mapping
 * appears in three places. A single account's second field comes from its active company, while a
 * company's account list uses the requested companyId. A fetched company keeps the value already
 * stored for it as chainId, and saveMemberAccount writes to the database without any network call.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.MemberAccountDao
import app.messages.MemberCompanyDao
import network.NetworkBoundResource
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.mvp.Resource
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileRepository @Inject constructor(private val appExecutors: AppExecutors,
                         private val membersDao: MemberCompanyDao,
                         private val companyApi: CompanyApi,
                         private val accountApi: AccountApi,
                         private val accountDao: MemberAccountDao) {



    /**
     * Fetches when nothing is cached for accountId or when reload is true; the call asks for
     * roles, permissions and communities.
     */
    fun loadMemberAccount(accountId: String, reload: Boolean): LiveData<Resource<MemberAccount>> =  object : NetworkBoundResource<MemberAccount, Account>(appExecutors) {


            override fun saveCallResult(item: Account) {
                // A null list becomes an empty one so MemberAccount never receives null here;
                // communities below follow the same rule.
                val companiesOrNull = item.companies
                val companyList: List<Company>
                if (companiesOrNull != null) {
                    companyList = companiesOrNull
                } else {
                    companyList = mutableListOf()
                }

                val communitiesOrNull = item.communities
                val communities: List<CommunityEntity>
                if (communitiesOrNull != null) {
                    communities = communitiesOrNull
                } else {
                    communities = mutableListOf()
                }

                // The second field is item.activeCompany, whereas loadMemberAccounts fills that
                // field with the requested companyId.
                val memberAccount = MemberAccount(
                        item.id, item.activeCompany, item.name, item.email, item.contact, item.function, item.functions, item.image, companyList, communities, item.roles, item.permissions
                )

                accountDao.insertMember(memberAccount)
            }


            override fun shouldFetch(data: MemberAccount?) = data == null || reload


            override fun loadFromDb() = accountDao.observeMember(accountId)


            override fun createCall() = accountApi.getAccount(accountId, "roles,permissions,communities")
        }.asLiveData()



    fun loadMemberAccounts(companyId: String, reload: Boolean): LiveData<Resource<List<MemberAccount>>> = object : NetworkBoundResource<List<MemberAccount>, List<Account>>(appExecutors) {


        override fun createCall(): Call<List<Account>> = companyApi.getAccounts(companyId, "roles,permissions,communities")


        // Observes the members stored under companyId, the same key that saveCallResult writes
        // under.
        override fun loadFromDb() = accountDao.observeMembers(companyId)


        override fun saveCallResult(item: List<Account>) {
            // Each account is mapped with the same null-to-empty rule as loadMemberAccount, one
            // MemberAccount per fetched Account.
            val mappedList = item.map {

                val companiesOrNull = it.companies
                val companyList: List<Company>
                if (companiesOrNull != null) {
                    companyList = companiesOrNull
                } else {
                    companyList = mutableListOf()
                }

                val communitiesOrNull = it.communities
                val communities: List<CommunityEntity>
                if (communitiesOrNull != null) {
                    communities = communitiesOrNull
                } else {
                    communities = mutableListOf()
                }

                // companyId is used instead of the account's activeCompany so every row matches
                // the key observed in loadFromDb.
                val memberAccount = MemberAccount(
                        it.id, companyId, it.name, it.email, it.contact, it.function, it.functions, it.image, companyList, communities, it.roles, it.permissions
                )

                memberAccount
            }


            // The whole mapped list is passed in one call keyed by companyId; an empty response
            // passes an empty list.
            accountDao.replaceMemberAccounts(companyId, mappedList)
        }


        override fun shouldFetch(data: List<MemberAccount>?) = data == null || reload
    }.asLiveData()



    fun loadMemberCompany(companyId: String, reload: Boolean): LiveData<Resource<MemberCompanyEntity>> = object : NetworkBoundResource<MemberCompanyEntity, FullCompany>(appExecutors) {


            // Requests permissions and custom fields along with the company.
            override fun createCall(): Call<FullCompany> = companyApi.getCompany(companyId, "permissions,custom_fields")


            override fun loadFromDb(): LiveData<MemberCompanyEntity> = membersDao.observeById(companyId)


            override fun saveCallResult(item: FullCompany) {
                // The value read for companyId decides the path: non-null leads to an update that
                // carries it over as chainId, and null leads to an insert.
                val chainId = membersDao.getNameById(companyId)
                if (chainId != null) {
                    val memberCompanyEntity = MemberCompanyEntity(item)
                    // Without this line the rebuilt entity would be written with whatever chainId
                    // MemberCompanyEntity(item) sets.
                    memberCompanyEntity.chainId = chainId
                    membersDao.update(memberCompanyEntity)

                }
                else {
                    // No stored value was found, so a new entity is inserted without setting
                    // chainId.
                    membersDao.insert(MemberCompanyEntity(item))
                }
            }


            // Fetches when no company is cached for companyId or when reload is true.
            override fun shouldFetch(data: MemberCompanyEntity?) = data == null || reload
    }.asLiveData()


    /**
     * Maps the account with the same rules as loadMemberAccount, including activeCompany as the
     * second field, and updates the stored member directly.
     */
    suspend fun saveMemberAccount(account: Account) {
        val companiesOrNull = account.companies
        val companyList: List<Company>
        if (companiesOrNull != null) {
            companyList = companiesOrNull
        } else {
            companyList = mutableListOf()
        }

        val communitiesOrNull = account.communities
        val communities: List<CommunityEntity>
        if (communitiesOrNull != null) {
            communities = communitiesOrNull
        } else {
            communities = mutableListOf()
        }

        val memberAccount = MemberAccount(
                account.id, account.activeCompany, account.name, account.email, account.contact, account.function, account.functions, account.image, companyList, communities, account.roles, account.permissions
        )

        accountDao.updateMember(memberAccount)
    }
}
