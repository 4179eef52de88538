<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="CreditNotesEntry" /><c:set var="voucherTitle" value="Credit note" /><c:set var="idField" value="creditNotesEntryId" /><c:set var="voucherEntityType" value="7" /><c:set var="detailsType" value="" />
<%@ include file="_voucherView.jsp" %>
