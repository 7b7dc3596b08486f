/*
 * Converts model objects, lists, maps, enums, dates and currencies to and from single column
 * values through Room's @TypeConverter mechanism, which turns a field type it cannot store into a
 * column value and back. Most objects and lists are written as JSON text by one Gson instance and
 * read back through that same instance, so both directions use identical settings. Enums are
 * stored either by constant name and read with valueOf, or by toString and read with fromValue,
 * and each pair must keep using the same form or stored rows stop reading back. Null handling
 * differs by method: some readers turn a SQL NULL into an empty list and others return null. A few
 * readers catch parse errors, record them with Crashlytics and fall back to null or an empty list.
 */
package app.messages

import androidx.room.TypeConverter
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountsForCompanies
import com.ixretec.ixretec.api.model.AppUsers
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookablePricing
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.api.model.Chain
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.api.model.CompanyRoles
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.CustomFieldEntry
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Pricing
import com.ixretec.ixretec.api.model.PrivacySetting
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.Revision
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.ServiceConfig
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.SocialMediaProfiles
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SubIndustry
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.TurnoverDeltas
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Date
import java.lang.reflect.Type

/**
 * Every converter is an instance method that reads the gson field; no method writes to the class's
 * own state, so calls can come in any order.
 */
class JsonConverter {

    /**
     * Built once per instance from ConfiguredGsonBuilder's builder, so whatever settings that
     * builder applies govern every toJson and fromJson here; changing them changes the text
     * written for new rows and how existing stored text is read back.
     */
    private val gson: Gson = ConfiguredGsonBuilder().builder.create()

    /**
     * Dates are stored as epoch milliseconds: Date(1000L) goes through dateToLong back to 1000,
     * and a null column stays a null Date in both directions.
     */
    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    // Pricing
    @TypeConverter
    fun bookablePricingToJson(pricing: BookablePricing?): String? {
        // Null input returns null instead of calling Gson, because gson.toJson(null) produces the
        // text null; this keeps a missing value as SQL NULL. Most writers below use the same ?.let
        // guard.
        return pricing?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseBookablePricing(json: String?): BookablePricing? {
        // Reading with a Class token suits a non-generic type; the result is not forced non-null,
        // so stored text that decodes to JSON null comes back as null rather than failing.
        return json?.let { gson.fromJson(it, BookablePricing::class.java) }
    }

    @TypeConverter
    fun pricingToJson(price: Pricing?): String? {
        return price?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parsePricing(json: String?): Pricing? {
        return json?.let { gson.fromJson(it, Pricing::class.java) }
    }

    @TypeConverter
    fun eventRegistrationToJson(registration: EventRegistration?): String? {
        return registration?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseEventRegistration(json: String?): EventRegistration? {
        return json?.let { gson.fromJson(it, EventRegistration::class.java) }
    }

    @TypeConverter
    fun rowAnswerListToJson(list: List<RowAnswer>?): String? {
        // Lists are written as a JSON array; the element type is not recorded in the text, so the
        // matching reader must supply it through a TypeToken.
        return list?.let { gson.toJson(it) }
    }

    // RowAnswer
    @TypeConverter
    fun parseRowAnswerList(json: String?): List<RowAnswer> {
        // The return inside let exits parseRowAnswerList directly with the parsed list, so the
        // ArrayList fallback is reached only when json is null; a SQL NULL column therefore reads
        // as a new, empty mutable list.
        return json?.let {
            // The anonymous TypeToken subclass keeps the generic argument at runtime; with a raw
            // List type Gson would fill the list with LinkedTreeMap objects, so a two-element
            // array would give two maps rather than two RowAnswer instances.
            val type: Type? = object : TypeToken<List<RowAnswer>>() {}.type
            return gson.fromJson<List<RowAnswer>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun companyRolesListToJson(list: List<CompanyRoles>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // CompanyRoles
    @TypeConverter
    fun parseCompanyRolesList(json: String?): List<CompanyRoles> {
        // A SQL NULL column reads as Kotlin's read-only emptyList() rather than the new ArrayList
        // most other list readers return, so callers must not cast the result to a mutable list
        // and add to it.
        return json?.let {
            val type: Type? = object : TypeToken<List<CompanyRoles>>() {}.type
            return gson.fromJson<List<CompanyRoles>>(json, type)!!
        } ?: emptyList()
    }

    @TypeConverter
    fun customFieldEntryListToJson(list: List<CustomFieldEntry>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // CustomFieldEntry
    @TypeConverter
    fun parseCustomFieldEntryList(json: String?): List<CustomFieldEntry> {
        return json?.let {
            val type: Type? = object : TypeToken<List<CustomFieldEntry>>() {}.type
            // The !! means stored text that decodes to JSON null throws NullPointerException
            // instead of giving an empty list; only a SQL NULL column takes the ArrayList
            // fallback. The same rule holds for every reader below that applies !! to fromJson.
            gson.fromJson<List<CustomFieldEntry>>(json, type)!!
        } ?: ArrayList()
    }

    // MoneyAnswer
    @TypeConverter
    fun moneyAnswerListToJson(list: List<MoneyAnswer>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseMoneyAnswerList(json: String?): List<MoneyAnswer> {
        return json?.let {
            val type: Type? = object : TypeToken<List<MoneyAnswer>>() {}.type
            gson.fromJson<List<MoneyAnswer>>(json, type)!!
        } ?: ArrayList()
    }

    // Message
    @TypeConverter
    fun messageToJson(message: Message?): String? {
        return message?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseMessage(json: String?): Message? {
        // A SQL NULL column gives null; any other text must decode to a non-null Message, because
        // the !! rejects a decoded null.
        return json?.let {
            val type: Type? = object : TypeToken<Message>() {}.type
            gson.fromJson<Message>(json, type)!!
        }
    }

    @TypeConverter
    fun integerListToJson(list: List<Int>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseIntegerList(json: String?): List<Int> {
        // Elements are read with the Int type captured by the TypeToken, so the stored array
        // [1,2,3] becomes a list of the ints 1, 2 and 3 rather than Gson's untyped number values.
        return json?.let {
            val type: Type? = object : TypeToken<List<Int>>() {}.type
            gson.fromJson<List<Int>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun stringListToJson(list: List<String>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseStringList(json: String?): List<String>? {
        // Unlike most list readers here, a SQL NULL column returns null rather than an empty list,
        // so callers see null for a missing value.
        return json?.let {
            val type: Type? = object : TypeToken<List<String>>() {}.type
            gson.fromJson<List<String>>(json, type)!!
        }
    }

    // SignupRequest
    @TypeConverter
    fun signupRequestToJson(request: SignupRequest?): String? {
        return request?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseSignupRequest(json: String?): SignupRequest? {
        // Only JsonSyntaxException is caught: malformed text is logged, recorded as a non-fatal
        // Crashlytics report and read as null instead of throwing out of the read; any other
        // exception still propagates.
        return if (json == null) null else try {
            val type: Type = object : TypeToken<SignupRequest>() {}.type
            gson.fromJson<SignupRequest>(json, type)!!
        } catch (e: JsonSyntaxException) {
            // The raw text is logged before recordException so it is attached to the report and
            // shows what failed to parse.
            FirebaseCrashlytics.getInstance().log("Signuprequest json: $json")
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    // SurveyAnswer
    @TypeConverter
    fun surveyAnswerListToJson(list: List<SurveyAnswer>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseSurveyAnswerList(json: String?): List<SurveyAnswer> {
        return json?.let {
            val type: Type? = object : TypeToken<List<SurveyAnswer>>() {}.type
            gson.fromJson<List<SurveyAnswer>>(json, type)!!
        } ?: ArrayList()
    }

    // SurveyQuestion
    @TypeConverter
    fun surveyQuestionListToJson(list: List<SurveyQuestion>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseSurveyQuestionList(json: String?): List<SurveyQuestion> {
        return json?.let {
            val type: Type? = object : TypeToken<List<SurveyQuestion>>() {}.type
            gson.fromJson<List<SurveyQuestion>>(json, type)!!
        } ?: ArrayList()
    }

    /**
     * The parameter is non-null, so a SQL NULL column would fail Kotlin's parameter null check;
     * the text is whatever signupRequestStatusString wrote with toString, and fromValue must
     * accept that same form.
     */
    @TypeConverter
    fun parseSignupRequestStatus(json: String): SignupRequestStatus? {
        return SignupRequestStatus.fromValue(json)
    }

    @TypeConverter
    fun signupRequestStatusString(type: SignupRequestStatus?): String? {
        return type?.toString()
    }

    // ServiceConfig
    @TypeConverter
    fun parseServiceConfig(json: String?): ServiceConfig? {
        // Same recovery as parseSignupRequest: malformed JSON is logged with its raw text,
        // recorded, and read as null, while other exceptions propagate.
        return if (json == null) null else try {
            val type: Type = object : TypeToken<ServiceConfig>() {}.type
            gson.fromJson<ServiceConfig>(json, type)!!
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().log("ServiceConfig json: $json")
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    @TypeConverter
    fun serviceConfigToJson(config: ServiceConfig?): String? {
        return config?.let { gson.toJson(it) }
    }

    // Status
    @TypeConverter
    fun parseStatusEnum(value: String?): Status.StatusEnum? {
        // Enums in this form are stored by constant name and read with valueOf, which matches
        // exactly and is case-sensitive: a constant FOO is written as FOO, and reading foo or an
        // unknown name throws IllegalArgumentException. Renaming a constant therefore breaks rows
        // already stored.
        return value?.let { Status.StatusEnum.valueOf(it) }
    }

    @TypeConverter
    fun statusEnumName(type: Status.StatusEnum?): String? {
        return type?.name
    }

    // AboutHours

    @TypeConverter
    fun parseAboutHoursList(json: String?): List<AboutHours>? {
        // A SQL NULL column stays null here rather than becoming an empty list.
        return json?.let {
            val type: Type? = object : TypeToken<List<AboutHours>>() {}.type
            gson.fromJson<List<AboutHours>>(json, type)!!
        }
    }

    @TypeConverter
    fun aboutHoursListToJson(list: List<AboutHours>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseAboutHoursMap(json: String?): Map<String, AboutHours>? {
        // The JSON object's keys become the map's String keys and each value is decoded as
        // AboutHours, so a stored object with two keys yields a two-entry map; SQL NULL stays
        // null.
        return json?.let {
            val type: Type? = object : TypeToken<Map<String, AboutHours>>() {}.type
            gson.fromJson<Map<String, AboutHours>>(json, type)!!
        }
    }

    @TypeConverter
    fun aboutHoursMapToJson(map: Map<String, AboutHours>?): String? {
        return map?.let { gson.toJson(it) }
    }

    // CommunityEntity
    @TypeConverter
    fun parseCommunityEntityList(json: String?): List<CommunityEntity>? {
        // There is no null guard: Gson's fromJson returns null for a null string, so a SQL NULL
        // column reads as null, as does the stored text null that the matching writer produces.
        val type: Type = object : TypeToken<List<CommunityEntity>>() {}.type
        return gson.fromJson<List<CommunityEntity>>(json, type)
    }

    @TypeConverter
    fun communityEntityListToJson(communities: List<CommunityEntity>?): String {
        // This writer has no null guard, so a null list is written as the text null rather than
        // SQL NULL; parseCommunityEntityList reads that text back as null.
        return gson.toJson(communities)
    }

    @TypeConverter
    fun parseCommunityEntity(json: String?): CommunityEntity? {
        return json?.let { gson.fromJson(json, CommunityEntity::class.java) }
    }

    @TypeConverter
    fun communityEntityToJson(community: CommunityEntity?): String? {
        return community?.let { gson.toJson(it) }
    }

    // SocialMediaProfiles
    @TypeConverter
    fun parseSocialMediaProfiles(json: String?): SocialMediaProfiles? {
        return json?.let {
            val type: Type? = object : TypeToken<SocialMediaProfiles>() {}.type
            gson.fromJson<SocialMediaProfiles>(json, type)!!
        }
    }

    @TypeConverter
    fun socialMediaProfilesToJson(profiles: SocialMediaProfiles?): String? {
        return profiles?.let { gson.toJson(it) }
    }

    // Company
    @TypeConverter
    fun parseCompany(json: String?): Company? {
        return json?.let { gson.fromJson(json, Company::class.java) }
    }

    @TypeConverter
    fun companyToJson(company: Company?): String? {
        return company?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseCompanyList(json: String?): List<Company> {
        return json?.let {
            try {
                // The list type is built inline; malformed text is caught and reported, and the
                // column then reads as an empty list instead of throwing.
                gson.fromJson<List<Company>>(json, object : TypeToken<List<Company>>() {}.type)!!
            } catch (e: JsonSyntaxException) {
                // When the JsonSyntaxException wraps an underlying parse error, that cause is
                // recorded instead of the wrapper; otherwise the exception itself is recorded.
                FirebaseCrashlytics.getInstance()
                    .recordException(e.cause ?: e)

                ArrayList<Company>()
            }
        } ?: ArrayList()
    }

    @TypeConverter
    fun companyListToJson(list: List<Company>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseAccountsForCompaniesList(json: String?): List<AccountsForCompanies> {
        return json?.let {
            val type: Type? = object : TypeToken<List<AccountsForCompanies>>() {}.type
            // The return inside let exits the method with the parsed list; the ArrayList fallback
            // applies only to a SQL NULL column.
            return gson.fromJson<List<AccountsForCompanies>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun accountsForCompaniesListToJson(list: List<AccountsForCompanies>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // Resource.ResourceType
    @TypeConverter
    fun parseResourceType(value: String?): Resource.ResourceTypeEnum? {
        // Stored by constant name; reading follows the same valueOf rules as parseStatusEnum.
        return value?.let { Resource.ResourceTypeEnum.valueOf(it) }
    }

    @TypeConverter
    fun resourceTypeName(type: Resource.ResourceTypeEnum?): String? {
        return type?.name
    }

    // Bookable
    @TypeConverter
    fun parseBookable(json: String?): Bookable? {
        return json?.let { gson.fromJson(json, Bookable::class.java) }
    }

    @TypeConverter
    fun bookableToJson(bookable: Bookable?): String? {
        return bookable?.let { gson.toJson(it) }
    }

    // SubIndustry
    @TypeConverter
    fun parseSubIndustryList(json: String?): List<SubIndustry>? {
        // A SQL NULL column stays null for this list type rather than becoming empty.
        return json?.let {
            val type: Type? = object : TypeToken<List<SubIndustry>>() {}.type
            gson.fromJson<List<SubIndustry>>(json, type)!!
        }
    }

    @TypeConverter
    fun subIndustryListToJson(list: List<SubIndustry>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun companyFunctionListToJson(list: List<CompanyFunction>?): String? {
        return list?.let { gson.toJson(list) }
    }

    // CompanyFunction
    @TypeConverter
    fun parseCompanyFunctionList(json: String?): List<CompanyFunction> {
        return json?.let {
            val type: Type? = object : TypeToken<List<CompanyFunction>>() {}.type
            gson.fromJson<List<CompanyFunction>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun quickListToJson(quickList: QuickList?): String? {
        return quickList?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun quickListListToJson(list: List<QuickList>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // QuickList
    @TypeConverter
    fun parseQuickList(json: String?): QuickList? {
        return json?.let { gson.fromJson(json, QuickList::class.java) }
    }

    @TypeConverter
    fun parseQuickListList(json: String?): List<QuickList> {
        return json?.let {
            val type: Type? = object : TypeToken<List<QuickList>>() {}.type
            gson.fromJson<List<QuickList>>(json, type)!!
        } ?: ArrayList()
    }


    @TypeConverter
    fun parseRevisionList(json: String?): List<Revision> {
        // Read side of the Revision list; its writer, revisionListToJson, appears further down and
        // uses the same Gson, so the two stay compatible wherever they sit in the class.
        return json?.let {
            val type: Type? = object : TypeToken<List<Revision>>() {}.type
            gson.fromJson<List<Revision>>(json, type)!!
        } ?: ArrayList()
    }

    // PublishStatus
    @TypeConverter
    fun parsePublishStatus(value: String?): PublishStatus? {
        // Unlike parseEntityType, the value is passed to fromValue even when null, so what a SQL
        // NULL column becomes is left entirely to PublishStatus.fromValue.
        return PublishStatus.fromValue(value)
    }

    @TypeConverter
    fun publishStatusValue(type: PublishStatus?): String? {
        // Writes the enum's value property, which fromValue must map back to the same constant.
        return type?.value
    }

    // EntityType
    @TypeConverter
    fun parseEntityType(value: String?): EntityType? {
        return value?.let { EntityType.fromValue(value) }
    }

    @TypeConverter
    fun entityTypeValue(type: EntityType?): String? {
        return type?.value
    }

    // MsgTypeEnum
    @TypeConverter
    fun parseMsgTypeEnumList(json: String?): List<MsgTypeEnum> {
        return json?.let {
            val type: Type? = object : TypeToken<List<MsgTypeEnum>>() {}.type
            // List elements pass through Gson's enum handling, whereas parseMsgTypeEnum applies
            // valueOf to a bare name; a list column therefore holds a JSON array of strings while
            // a single-value column holds the plain name.
            gson.fromJson<List<MsgTypeEnum>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun parseMsgTypeEnum(value: String?): MsgTypeEnum? {
        return value?.let { MsgTypeEnum.valueOf(it) }
    }

    @TypeConverter
    fun msgTypeEnumListToJson(list: List<MsgTypeEnum>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun msgTypeEnumName(type: MsgTypeEnum?): String? {
        return type?.name
    }

    // SurveySubmission
    @TypeConverter
    fun surveySubmissionListToJson(list: List<SurveySubmission>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseSurveySubmissionList(json: String?): List<SurveySubmission> {
        return json?.let {
            val type: Type? = object : TypeToken<List<SurveySubmission>>() {}.type
            gson.fromJson<List<SurveySubmission>>(json, type)!!
        } ?: ArrayList()
    }

    // AppUsers
    @TypeConverter
    fun appUsersToJson(appUsers: AppUsers?): String? {
        return appUsers?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseAppUsers(json: String?): AppUsers? {
        return json?.let { gson.fromJson(it, AppUsers::class.java) }
    }

    // FullCompany
    @TypeConverter
    fun parseFullCompany(json: String?): FullCompany? {
        return json?.let { return gson.fromJson(json, FullCompany::class.java) }
    }

    // RequestForm
    @TypeConverter
    fun parseRequestForm(json: String?): RequestForm? {
        return json?.let { gson.fromJson(it, RequestForm::class.java) }
    }

    @TypeConverter
    fun requestFormToJson(requestForm: RequestForm?): String? {
        return requestForm?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun contentBlockListToJson(list: List<ContentBlock>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // ContentBlock
    @TypeConverter
    fun parseContentBlockList(json: String?): List<ContentBlock> {
        // The try surrounds the whole expression, including the fallback, so a SQL NULL column and
        // malformed JSON both end as an empty ArrayList; only JsonSyntaxException is caught.
        return try {
            json?.let {
                val type: Type? = object : TypeToken<List<ContentBlock>>() {}.type
                gson.fromJson<List<ContentBlock>>(json, type)!!
            } ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            // The raw text is logged so the recorded report shows which content failed to parse.
            FirebaseCrashlytics.getInstance().log("ContentBlockList json: $json")
            FirebaseCrashlytics.getInstance().recordException(e)
            ArrayList()
        }
    }

    @TypeConverter
    fun chainTypeName(type: Chain.ChainTypeEnum?): String? {
        // Stores the constant's name, the form Chain.ChainTypeEnum.valueOf accepts.
        return type?.name
    }

    @TypeConverter
    fun bookableSlotListToJson(list: List<BookableSlot>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseBookableSlotList(json: String?): List<BookableSlot> {
        return json?.let {
            val type: Type? = object : TypeToken<List<BookableSlot>>() {}.type
            // A SQL NULL column reads as the read-only emptyList() rather than a new ArrayList.
            gson.fromJson<List<BookableSlot>>(json, type)!!
        } ?: emptyList()
    }

    @TypeConverter
    fun revisionListToJson(list: List<Revision>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseEventRegistrationAttendeeList(json: String?): List<EventRegistrationAttendee> {
        return json?.let {
            val type: Type? = object : TypeToken<List<EventRegistrationAttendee>>() {}.type
            gson.fromJson<List<EventRegistrationAttendee>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun eventRegistrationAttendeeListToJson(list: List<EventRegistrationAttendee>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // Poll
    @TypeConverter
    fun parsePoll(json: String?): Poll? {
        return json?.let { gson.fromJson(json, Poll::class.java) }
    }

    @TypeConverter
    fun pollToJson(poll: Poll?): String? {
        return poll?.let { gson.toJson(it) }
    }

    // TurnoverScheme.Interval
    @TypeConverter
    fun parseTurnoverInterval(json: String?): TurnoverScheme.Interval? {
        // Stored through toString and read through fromValue; the two must agree on the text for
        // every constant, or rows written by turnoverIntervalString will not read back.
        return json?.let { TurnoverScheme.Interval.fromValue(json) }
    }

    @TypeConverter
    fun turnoverIntervalString(type: TurnoverScheme.Interval?): String? {
        return type?.toString()
    }

    // TurnoverReport.Status
    @TypeConverter
    fun parseTurnoverReportStatus(json: String?): TurnoverReport.Status? {
        return json?.let { TurnoverReport.Status.fromValue(json) }
    }

    @TypeConverter
    fun turnoverReportStatusString(type: TurnoverReport.Status?): String? {
        return type?.toString()
    }

    // Channel
    @TypeConverter
    fun parseChannel(json: String?): Channel? {
        return json?.let {
            val type: Type? = object : TypeToken<Channel>() {}.type
            // The TypeToken wraps a non-generic type, which reads the same as passing
            // Channel::class.java; the !! then rejects text that decodes to null.
            gson.fromJson<Channel>(json, type)!!
        }
    }

    @TypeConverter
    fun channelToJson(channel: Channel?): String? {
        return channel?.let { gson.toJson(it) }
    }

    // TurnoverScheme.Status
    @TypeConverter
    fun parseTurnoverSchemeStatus(json: String?): TurnoverScheme.Status? {
        return json?.let { TurnoverScheme.Status.fromValue(json) }
    }

    @TypeConverter
    fun turnoverSchemeStatusString(type: TurnoverScheme.Status?): String? {
        return type?.toString()
    }

    // ChatMessage.StatusEnum
    @TypeConverter
    fun parseChatMessageStatus(json: String?): ChatMessage.StatusEnum? {
        // Chat message status and type use the same toString and fromValue pairing as the turnover
        // converters, so the stored text for each constant is fixed by those enums' own
        // definitions.
        return json?.let { ChatMessage.StatusEnum.fromValue(json) }
    }

    @TypeConverter
    fun chatMessageStatusString(type: ChatMessage.StatusEnum?): String? {
        return type?.toString()
    }

    // ChatMessage.TypeEnum
    @TypeConverter
    fun parseChatMessageType(json: String?): ChatMessage.TypeEnum? {
        return json?.let { ChatMessage.TypeEnum.fromValue(json) }
    }

    @TypeConverter
    fun chatMessageTypeString(type: ChatMessage.TypeEnum?): String? {
        return type?.toString()
    }

    // ChatChannel.ChannelType
    @TypeConverter
    fun parseChatChannelType(json: String?): ChatChannel.ChannelType? {
        // This enum passes through Gson rather than name or toString, so the column holds a JSON
        // string literal with its quotes, and the reader decodes that JSON form back to the
        // constant.
        return json?.let { gson.fromJson(json, ChatChannel.ChannelType::class.java) }
    }

    @TypeConverter
    fun chatChannelTypeToJson(type: ChatChannel.ChannelType?): String? {
        return type?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun embedItemListToJson(list: List<EmbedItem>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseEmbedItemList(json: String?): List<EmbedItem> {
        return json?.let {
            val type: Type? = object : TypeToken<List<EmbedItem>>() {}.type
            gson.fromJson<List<EmbedItem>>(json, type)!!
        } ?: ArrayList()
    }

    // Currency
    @TypeConverter
    fun currencyCode(currency: Currency?): String? {
        // Stored as the ISO 4217 code, so the euro Currency is written as EUR.
        return currency?.getCurrencyCode()
    }

    @TypeConverter
    fun parseCurrency(string: String?): Currency? {
        // Currency.getInstance throws IllegalArgumentException for a code the runtime does not
        // know, so only valid ISO 4217 codes read back; EUR returns the shared euro instance.
        return if (string != null) Currency.getInstance(string) else null
    }

    // Point
    @TypeConverter
    fun parsePoint(json: String?): Point? {
        return json?.let {
            val type: Type? = object : TypeToken<Point>() {}.type
            gson.fromJson<Point>(json, type)!!
        }
    }

    @TypeConverter
    fun pointToJson(point: Point?): String? {
        return point?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseIssueCategory(json: String?): IssueCategory? {
        return json?.let {
            val type: Type? = object : TypeToken<IssueCategory>() {}.type
            gson.fromJson<IssueCategory>(json, type)!!
        }
    }

    @TypeConverter
    fun issueCategoryToJson(category: IssueCategory?): String? {
        return category?.let { gson.toJson(it) }
    }

    // IssueCategory.Visibility
    @TypeConverter
    fun parseIssueCategoryVisibility(value: String?): IssueCategory.Visibility? {
        // Visibility is stored by constant name and read with valueOf's exact-match rule.
        return value?.let { IssueCategory.Visibility.valueOf(it) }
    }

    @TypeConverter
    fun issueVisibilityName(type: IssueCategory.Visibility?): String? {
        return type?.name
    }

    // IssueType
    @TypeConverter
    fun parseIssueType(json: String?): IssueType? {
        return json?.let { gson.fromJson(json, IssueType::class.java) }
    }

    @TypeConverter
    fun issueTypeToJson(type: IssueType?): String? {
        return type?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseIssueLocationType(json: String?): IssueLocationType? {
        return json?.let { IssueLocationType.fromValue(json) }
    }

    @TypeConverter
    fun issueLocationTypeString(type: IssueLocationType?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun parseIssueStatus(json: String?): IssueStatus? {
        return json?.let { IssueStatus.fromValue(json) }
    }

    @TypeConverter
    fun issueStatusString(type: IssueStatus?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun parseAccountVisibility(value: String?): Account.Visibility? {
        return value?.let { Account.Visibility.valueOf(it) }
    }

    @TypeConverter
    fun accountVisibilityName(type: Account.Visibility?): String? {
        return type?.name
    }

    @TypeConverter
    fun parseCompanyTypeEnum(value: String?): Company.CompanyTypeEnum? {
        // Name-based like the other valueOf readers; an unknown or differently cased name throws
        // instead of reading as null.
        return value?.let { Company.CompanyTypeEnum.valueOf(it) }
    }

    @TypeConverter
    fun companyTypeName(type: Company.CompanyTypeEnum?): String? {
        return type?.name
    }

    @TypeConverter
    fun parseAccountRightsEnum(value: String?): Account.RightsEnum? {
        return value?.let { Account.RightsEnum.valueOf(it) }
    }

    @TypeConverter
    fun accountRightsName(type: Account.RightsEnum?): String? {
        return type?.name
    }

    @TypeConverter
    fun parsePresenceList(json: String?): List<Presence> {
        return json?.let {
            val type: Type? = object : TypeToken<List<Presence>>() {}.type
            gson.fromJson<List<Presence>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun presenceListToJson(list: List<Presence>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parsePrivacySettingList(json: String?): List<PrivacySetting> {
        return json?.let {
            val type: Type? = object : TypeToken<List<PrivacySetting>>() {}.type
            gson.fromJson<List<PrivacySetting>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun privacySettingListToJson(list: List<PrivacySetting>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // TurnoverField
    @TypeConverter
    fun parseTurnoverFieldList(json: String?): List<TurnoverField> {
        return json?.let {
            val type: Type? = object : TypeToken<List<TurnoverField>>() {}.type
            gson.fromJson<List<TurnoverField>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun turnoverFieldListToJson(list: List<TurnoverField>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseTurnoverDeltasList(json: String?): List<TurnoverDeltas> {
        return json?.let {
            val type: Type? = object : TypeToken<List<TurnoverDeltas>>() {}.type
            gson.fromJson<List<TurnoverDeltas>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun turnoverDeltasListToJson(list: List<TurnoverDeltas>?): String? {
        return list?.let { gson.toJson(it) }
    }

    /**
     * The parameter is non-null, so a SQL NULL column would fail Kotlin's parameter null check;
     * the writer below stores toString, which fromValue must accept.
     */
    @TypeConverter
    fun parseUserType(json: String): SurveyUserType? = SurveyUserType.fromValue(json)

    @TypeConverter
    fun userTypeToString(userType: SurveyUserType?): String? = userType?.let { it.toString() }


    @TypeConverter
    fun questionTypeToString(questionType: SurveyQuestionType?): String? =
        questionType?.let { it.toString() }

    @TypeConverter
    fun parseOffsetDateTime(value: String?): OffsetDateTime? {
        // ISO_OFFSET_DATE_TIME requires an explicit offset in the text, and a value without one
        // throws DateTimeParseException; the offset is kept as parsed, not converted to UTC.
        return value?.let { OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
    }

    @TypeConverter
    fun offsetDateTimeToString(date: OffsetDateTime?): String? {
        // Formats with the same formatter the reader uses, so the value returns with its original
        // offset; two equal instants at different offsets are stored as different text.
        return date?.let { it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
    }

    @TypeConverter
    fun answerTypeToString(answerType: SurveyAnswer.AnswerTypeEnum?): String? =
        answerType?.toString()

    /**
     * A SQL NULL column reads as listOf(), an empty read-only list.
     */
    @TypeConverter
    fun parseWorkflowTransitionList(json: String?): List<WorkflowTransition> =
        json?.let {
            val type: Type? = object : TypeToken<List<WorkflowTransition>>() {}.type
            gson.fromJson<List<WorkflowTransition>>(json, type)!!
        } ?: listOf()

    @TypeConverter
    fun workflowTransitionListToJson(list: List<WorkflowTransition>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseWorkflowSubjectApprovalStepList(json: String?): List<WorkflowSubjectApprovalStep> =
        json?.let {
            val type: Type? = object : TypeToken<List<WorkflowSubjectApprovalStep>>() {}.type
            gson.fromJson<List<WorkflowSubjectApprovalStep>>(json, type)!!
        } ?: listOf()

    @TypeConverter
    fun approvalStepListToJson(list: List<WorkflowSubjectApprovalStep>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // Assignee
    @TypeConverter
    fun parseAssigneeList(json: String?): List<Assignee> {
        return json?.let {
            val type: Type? = object : TypeToken<List<Assignee>>() {}.type
            gson.fromJson<List<Assignee>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun assigneeListToJson(list: List<Assignee>?): String? {
        return list?.let { gson.toJson(it) }
    }

    // File
    @TypeConverter
    fun fileListToJson(list: List<File>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseFileList(json: String?): List<File> {
        // Malformed text becomes an empty list and the exception is recorded.
        return try {
            json?.let {
                val type: Type? = object : TypeToken<List<File>>() {}.type
                gson.fromJson<List<File>>(json, type)!!
            } ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            // Only the exception is recorded; unlike parseContentBlockList, the raw text is not
            // logged.
            FirebaseCrashlytics.getInstance().recordException(e)
            ArrayList()
        }
    }

    @TypeConverter
    fun fileToJson(file: File?): String? {
        return file?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseFile(json: String?): File? {
        // Nothing is caught here, so malformed text throws out of the read, unlike parseFileList.
        return json?.let { gson.fromJson(json, File::class.java) }
    }

    // Account
    @TypeConverter
    fun accountListToJson(list: List<Account>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseAccountList(json: String?): List<Account> {
        return json?.let {
            val type: Type? = object : TypeToken<List<Account>>() {}.type
            gson.fromJson<List<Account>>(json, type)!!
        } ?: ArrayList()
    }

    @TypeConverter
    fun accountToJson(account: Account?): String? {
        return account?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseAccount(json: String?): Account? {
        // Any failure while parsing yields null
        return try {
            // The return inside let leaves parseAccount with the parsed value; when json is null,
            // let is skipped and the try expression itself yields null.
            json?.let { return gson.fromJson(json, Account::class.java) }
        } catch (e: Throwable) {
            // Catching Throwable covers syntax errors and anything else the parse throws, each
            // recorded as a non-fatal report.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    // Reply
    @TypeConverter
    fun replyListToJson(list: List<Reply>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseReplyList(json: String?): List<Reply> {
        return json?.let {
            val type: Type? = object : TypeToken<List<Reply>>() {}.type
            gson.fromJson<List<Reply>>(json, type)!!
        } ?: ArrayList()
    }

    // Interest
    @TypeConverter
    fun interestListToJson(list: List<Interest>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun parseInterestList(json: String?): List<Interest> {
        // A stored empty array [] reads as an empty list, just as a SQL NULL column does, so
        // callers cannot tell the two apart after reading.
        return json?.let {
            val type: Type? = object : TypeToken<List<Interest>>() {}.type
            gson.fromJson<List<Interest>>(json, type)!!
        } ?: ArrayList()
    }
}
